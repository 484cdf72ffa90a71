/*
 * Defines the view–presenter pair for the bookmarks screen. The presenter records which bookmark
 * and category the user picked, talks to the backend, and drives the view through these calls. The
 * view shows results, errors, dialogs, and list updates given by adapter position.
 */
package eu.syrelio.features.menu.bookmarks;

import androidx.annotation.Nullable;
import android.widget.ImageButton;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;

import java.util.List;

public interface BookmarksContract {

    interface View {


        void showBackendError(BackendError error);

        void showConnectionError();

        void showLoading();

        void hideLoading();

        void showBookmarks(List<Bookmark> bookmarks);

        void showNoBookmarksView();

        void onBookmarkSelected(Bookmark bookmark);

        /**
         * The view passed in is the anchor the menu is shown against.
         */
        void showPopupMenu(android.view.View view);

        void showBookmarksEditDialog(List<BookmarkCategory> categories);

        void showBookmarkSaved();

        /**
         * selectedPosition is the adapter position taken when the menu was opened.
         */
        void showBookmarkChanged(Bookmark bookmark, int selectedPosition);

        void showBookmarkDeleted(int selectedPosition);

        void showBookmarkLabelDialog(Bookmark bookmark);

        void showBookmarksView();
    }

    interface Presenter {

        void onBookmarkMenuClicked(android.view.View view, Bookmark bookmark, int adapterPosition);

        /**
         * Works on the bookmark recorded by the latest onBookmarkMenuClicked or onBookmarkSelected
         * call.
         */
        void deleteSelectedBookmark();

        void loadBookmarkCategoriesAndShowDialog();

        void loadBookmarks();

        void onBookmarkCategorySelected(BookmarkCategory category);

        void onBookmarkSelected(ImageButton bookmarkImageButton, Bookmark bookmark);

        void onBookmarkCategorySelectionDismissed();

        void onBookmarkCategorySelectedForSave(BookmarkCategory category);

        void saveBookmark(@Nullable String label);

        void updateBookmark(String label);

        /**
         * Zero shows the empty view, and any other count shows the list.
         */
        void handleEmptyState(int itemCount);

        List<Bookmark> getBookmarks();
    }
}
