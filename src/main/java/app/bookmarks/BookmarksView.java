/*
 * Screen operations the bookmarks presenter calls to show lists, categories, editors, dialogs,
 * errors and loading state, and to refresh single rows after changes.
 */
package app.bookmarks;

import android.view.View;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;

import java.util.List;

public interface BookmarksView {

    void showCategories(List<BookmarkCategory> categories);

    void showNameInput(String name);

    void showProgress();

    void showBookmarks(List<Bookmark> bookmarks);

    void showEmptyState();

    void showEditor(Bookmark bookmark);

    void hideProgress();

    void showError(BackendError error);

    /**
     * The position is the list index from the last row click.
     */
    void notifyBookmarkChanged(Bookmark bookmark, int position);

    void showListContent();

    void showPopupMenu(View anchor);

    void onBookmarkSaved();

    /**
     * Called with the removed row's position after a delete succeeds.
     */
    void updateFavoriteCount(int position);

    void showAddressEditor(Bookmark bookmark);

    void hideLoading();
}
