package app.orderdialog;

import eu.syrelio.api.model.Bookmark;

import io.reactivex.Single;

import java.util.List;

import kotlinbase.Unit;

import api.ApiService;
import api.BookmarkSource;

import kotlinfunctions.Function1;

import app.kotlin.Intrinsics;
import app.kotlin.Lambda;

final class FetchBookmarksFunction extends Lambda<Single<List<? extends Bookmark>>> implements Function1<Unit, Single<List<? extends Bookmark>>> {
    final ApiService apiService;

    FetchBookmarksFunction(ApiService apiService) {
        super(1);
        this.apiService = apiService;
    }

    @Override
    public final Single<List<Bookmark>> invoke(Unit it) {
        Intrinsics.f(it, "it");
        Single<List<Bookmark>> single = BookmarkSource.getBookmarks(this.apiService).o1();
        Intrinsics.e(single, "singleOrError(...)");
        return single;
    }
}
