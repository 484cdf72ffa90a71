/*
 * Turns "bookmark this recent location" into one Maybe<Bookmark> by chaining server data with two
 * dialogs. selectBookmark loads the categories with the given cache, takes the first list, and
 * shows the category dialog through CategoryListMapper. CategorySelectionMapper then asks for a
 * label only for the category with id "0", and PairToBookmarkMapper builds the Bookmark. Each
 * dialog is wrapped in Maybe.create, so the user's choice is the emission and disposing the chain
 * dismisses the dialog. A step starts only after the previous one emits, and an empty step ends
 * the whole chain empty.
 */
package eu.syrelio.features.maps.address;

import androidx.fragment.app.FragmentActivity;

import api.ApiService;
import api.BookmarkSource;
import cache.Cache;
import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;
import eu.syrelio.common.ObservableFallbacksKt;
import eu.syrelio.features.menu.bookmarks.dialogs.BookmarkCategoryDialog;
import eu.syrelio.features.menu.bookmarks.dialogs.BookmarkLabelDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.location.storage.RecentLocation;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposables;

import java.util.List;

public final class BookmarkDialogHelper {
    /**
     * Single shared instance that the mapper classes use to reach the private dialog methods
     * through the access$ bridges.
     */
    public static final BookmarkDialogHelper INSTANCE = new BookmarkDialogHelper();

    private BookmarkDialogHelper() {
    }

    /**
     * Bridge that lets CategoryListMapper, a separate class, call the private showCategoryDialog.
     */
    public static final Maybe access$showCategoryDialog(BookmarkDialogHelper helper, FragmentActivity activity, List categories) {
        return helper.showCategoryDialog(activity, categories);
    }

    /**
     * Bridge that lets CategorySelectionMapper call the private showLabelDialog.
     */
    public static final Maybe access$showLabelDialog(BookmarkDialogHelper helper, FragmentActivity activity, Bookmark bookmark) {
        return helper.showLabelDialog(activity, bookmark);
    }

    public final Maybe<Bookmark> selectBookmark(FragmentActivity activity, ApiService apiService, RecentLocation location, Cache<List<BookmarkCategory>> bookmarkCategoriesCache) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(bookmarkCategoriesCache, "bookmarkCategoriesCache");
        // firstElement turns the category stream into a Maybe of its first list. If the stream
        // ends without a list, no dialog is shown and the chain completes empty.
        Maybe categories = ObservableFallbacksKt.onErrorFallbackCache(BookmarkSource.getBookmarkCategories(apiService), bookmarkCategoriesCache).firstElement();
        Function1 categoryListMapper = new CategoryListMapper(activity);
        Maybe selectedCategory = categories.flatMap(o -> selectBookmark$lambda$0(categoryListMapper, o));
        Function1 categorySelectionMapper = new CategorySelectionMapper(location, activity);
        Maybe categoryWithLabel = selectedCategory.flatMap(o -> selectBookmark$lambda$1(categorySelectionMapper, o));
        Function1 pairToBookmarkMapper = new PairToBookmarkMapper(location);
        // A plain map suffices here because building the Bookmark needs no further user input.
        Maybe bookmark = categoryWithLabel.map(o -> selectBookmark$lambda$2(pairToBookmarkMapper, o));
        Intrinsics.checkNotNullExpressionValue(bookmark, "map(...)");
        return bookmark;
    }

    /**
     * Adapts the Function1 to the function type flatMap expects. The cast is unchecked, so the
     * mapper must return a MaybeSource or a ClassCastException is thrown.
     */
    private static final MaybeSource selectBookmark$lambda$0(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (MaybeSource) function1.invoke(obj);
    }

    private static final MaybeSource selectBookmark$lambda$1(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (MaybeSource) function1.invoke(obj);
    }

    private static final Bookmark selectBookmark$lambda$2(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (Bookmark) function1.invoke(obj);
    }

    /**
     * Nothing is shown until subscription, and each subscriber gets its own dialog, because
     * Maybe.create runs its body once per subscriber.
     */
    private final Maybe<BookmarkCategory> showCategoryDialog(FragmentActivity fragmentActivity, List<? extends BookmarkCategory> categories) {
        Maybe<BookmarkCategory> maybe = Maybe.create(emitter -> showCategoryDialog$lambda$4(fragmentActivity, categories, emitter));
        Intrinsics.checkNotNullExpressionValue(maybe, "create(...)");
        return maybe;
    }

    /**
     * The listener is set before show, so no selection can arrive unhandled. The Disposable
     * dismisses the dialog when the chain is disposed. It also runs after onSuccess, since the
     * emitter disposes its resource on success, so picking a category closes the dialog.
     */
    private static final void showCategoryDialog$lambda$4(FragmentActivity fragmentActivity, List list, MaybeEmitter maybeEmitter) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "$activity");
        Intrinsics.checkNotNullParameter(list, "$categories");
        Intrinsics.checkNotNullParameter(maybeEmitter, "emitter");
        BookmarkCategoryDialog dialog = BookmarkCategoryDialog.newInstance();
        dialog.setListener(category -> showCategoryDialog$lambda$4$lambda$2(maybeEmitter, category));
        dialog.setCategories(list);
        maybeEmitter.setDisposable(Disposables.fromAction(() -> showCategoryDialog$lambda$4$lambda$3(dialog)));
        // The dialog is added under the fragment tag "bookmarkCategory".
        dialog.show(fragmentActivity.getSupportFragmentManager(), "bookmarkCategory");
    }

    private static final void showCategoryDialog$lambda$4$lambda$2(MaybeEmitter maybeEmitter, BookmarkCategory bookmarkCategory) {
        Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
        // A Maybe emits at most once, so the emitter ignores any picks after the first.
        maybeEmitter.onSuccess(bookmarkCategory);
    }

    private static final void showCategoryDialog$lambda$4$lambda$3(BookmarkCategoryDialog bookmarkCategoryDialog) {
        bookmarkCategoryDialog.dismiss();
    }

    private final Maybe<String> showLabelDialog(FragmentActivity fragmentActivity, Bookmark bookmark) {
        Maybe<String> maybe = Maybe.create(emitter -> showLabelDialog$lambda$6(fragmentActivity, bookmark, emitter));
        Intrinsics.checkNotNullExpressionValue(maybe, "create(...)");
        return maybe;
    }

    /**
     * Same pattern as the category dialog. setBookmark hands the dialog the address being
     * labelled, and the typed label is the emission.
     */
    private static final void showLabelDialog$lambda$6(FragmentActivity fragmentActivity, Bookmark bookmark, MaybeEmitter maybeEmitter) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "$activity");
        Intrinsics.checkNotNullParameter(bookmark, "$bookmark");
        Intrinsics.checkNotNullParameter(maybeEmitter, "emitter");
        BookmarkLabelDialog dialog = BookmarkLabelDialog.newInstance();
        dialog.setBookmark(bookmark);
        dialog.setListener(label -> showLabelDialog$lambda$6$lambda$4(maybeEmitter, label));
        maybeEmitter.setDisposable(Disposables.fromAction(() -> showLabelDialog$lambda$6$lambda$5(dialog)));
        // The dialog is added under the fragment tag "bookmarkLabel".
        dialog.show(fragmentActivity.getSupportFragmentManager(), "bookmarkLabel");
    }

    private static final void showLabelDialog$lambda$6$lambda$4(MaybeEmitter maybeEmitter, String str) {
        Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
        // A second label from the listener is ignored, because the emitter has already completed.
        maybeEmitter.onSuccess(str);
    }

    private static final void showLabelDialog$lambda$6$lambda$5(BookmarkLabelDialog bookmarkLabelDialog) {
        bookmarkLabelDialog.dismiss();
    }
}
