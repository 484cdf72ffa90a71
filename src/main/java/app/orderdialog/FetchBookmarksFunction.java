/*
 * Kotlin lambda that BookmarkRepository gives to QueryCache as its fetcher: for the Unit query it
 * loads bookmarks through BookmarkSource.getBookmarks and narrows the stream to a Single.
 */
package app.orderdialog;

import eu.syrelio.api.model.Bookmark;

import io.reactivex.Single;

import java.util.List;

import kotlin.Unit;

import api.ApiService;
import api.BookmarkSource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FetchBookmarksFunction extends Lambda<Single<List<? extends Bookmark>>> implements Function1<Unit, Single<List<? extends Bookmark>>> {
    final ApiService apiService;

    FetchBookmarksFunction(ApiService apiService) {
        super(1);
        this.apiService = apiService;
    }

    @Override
    public final Single<List<? extends Bookmark>> invoke(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // singleOrError fails with NoSuchElementException when the source emits nothing and with
        // IllegalArgumentException when it emits more than one item.
        Single<List<Bookmark>> single = BookmarkSource.getBookmarks(this.apiService).singleOrError();
        Intrinsics.checkNotNullExpressionValue(single, "singleOrError(...)");
        // The raw cast widens Single<List<Bookmark>> to Single<List<? extends Bookmark>>, which
        // generics do not allow directly.
        return (Single) single;
    }
}
