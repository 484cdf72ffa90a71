/*
 * Lists the operations a bookmarks screen calls on its presenter. They cover picking, editing,
 * renaming, deleting and saving bookmarks, choosing categories and addresses, and loading
 * categories and bookmarks for display.
 */
package app.bookmarks;

import android.view.View;
import android.widget.ImageButton;

import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;

import java.util.List;

public interface BookmarksPresenter {

    void onEditClicked(ImageButton button, Bookmark bookmark);

    void onCategorySelected(BookmarkCategory category);

    void onBookmarkClicked(View view, Bookmark bookmark, int position);

    void cancelEdit();

    Bookmark getSelectedBookmark();

    void deleteBookmark();

    void setBookmarkName(String bookmarkName);

    /**
     * The item count decides between the empty-state view and the list content.
     */
    void updateEmptyState(int itemCount);

    void showRenameDialog();

    List<Bookmark> getBookmarks();

    void onAddressSelected(Address address);

    void setBookmarkTitle(String title);

    void loadCategories();

    void loadBookmarks();

    /**
     * Starts editing the given bookmark, so that a later category pick saves it.
     */
    void editBookmark(Bookmark selectedBookmark);

    void saveBookmark();
}
