/*
 * Runs the bookmarks screen. It fetches bookmarks and categories from ApiService on the IO
 * scheduler, and handles the results on the main thread in Observer fields that update the view.
 * State is shared across calls: onBookmarkMenuClicked or onBookmarkSelected records the current
 * bookmark and position, and a category choice records mSelectedCategory. Save, update and delete,
 * and their observers, read this state, so those picks must come first. The patch and delete
 * observers also edit the list that loadBookmarks delivered. Categories are cached after the first
 * fetch, with a local "other" entry added at the end; picking it opens the label dialog instead of
 * saving or updating directly.
 */
package eu.syrelio.features.menu.bookmarks;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageButton;

import eu.syrelio.R;
import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.client.taxibackend.BackendErrorParser;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;
import eu.syrelio.api.model.BookmarkPatch;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookmarksPresenter implements BookmarksContract.Presenter {

    private static final String TAG = BookmarksPresenter.class.getSimpleName();
    /**
     * Id of the locally added category; picking it asks the user for a label instead of using the
     * category name.
     */
    private static final String BOOKMARK_OTHER_ID = "bookmarkOther";

    private final BookmarksContract.View mView;
    private ApiService mApiService;

    private Context mContext;
    private Bookmark mCurrentBookmark;
    private List<BookmarkCategory> mBookmarkCategories;
    private List<Bookmark> mBookmarkList;
    private BookmarkCategory mSelectedCategory;
    private String mNewLabel;
    private ImageButton mSelectedBookmarkImageButton;
    private int mSelectedPosition;


    public BookmarksPresenter(Context context, BookmarksContract.View view, ApiService apiService) {
        mContext = context;
        mView = view;
        mApiService = apiService;
    }


    @Override
    public void onBookmarkMenuClicked(android.view.View view, Bookmark bookmark, int adapterPosition) {
        // Kept for a later delete or update; the position is passed back unchanged to
        // showBookmarkChanged or showBookmarkDeleted.
        mCurrentBookmark = bookmark;
        mSelectedPosition = adapterPosition;
        mView.showPopupMenu(view);
    }

    @Override
    public void loadBookmarkCategoriesAndShowDialog() {
        // Uses the cached list when it is non-empty; otherwise it fetches, and
        // mBookmarkCategoryObserver adds the "other" entry, caches the list, and shows the dialog.
        if (mBookmarkCategories != null && !mBookmarkCategories.isEmpty()) {
            mView.showBookmarksEditDialog(mBookmarkCategories);
        } else {
            mApiService.getBookmarkCategories()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mBookmarkCategoryObserver);
        }
    }


    @Override
    public void deleteSelectedBookmark() {
        // Needs mCurrentBookmark to be set already; on success mDeleteObserver removes it from
        // mBookmarkList.
        mApiService.deleteBookmarks(mCurrentBookmark.getID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDeleteObserver);
    }

    @Override
    public void onBookmarkSelected(ImageButton bookmarkImageButton, Bookmark bookmark) {
        // The button is kept so that dismissing the category dialog can set it back to not
        // selected.
        mSelectedBookmarkImageButton = bookmarkImageButton;
        mCurrentBookmark = bookmark;
        mView.onBookmarkSelected(bookmark);
    }

    @Override
    public void loadBookmarks() {
        // mBookmarksObserver hides the loading indicator again in both onNext and onError.
        mView.showLoading();
        mApiService.getBookmarks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBookmarksObserver);
    }

    private void addOtherBookmark(List<BookmarkCategory> bookmarkCategoryList) {
        // Changes the list it is given by appending to its end, after the categories the server
        // returned.
        BookmarkCategory bookmarkCategory = new BookmarkCategory();
        bookmarkCategory.setID(BOOKMARK_OTHER_ID);
        bookmarkCategory.setName(mContext.getString(R.string.category_type_other));
        bookmarkCategory.setIcon("icon-other-category");
        bookmarkCategoryList.add(bookmarkCategory);
    }


    @Override
    public void onBookmarkCategorySelectionDismissed() {
        //If the BookmarkCategorySelection dialog is dismissed, we need to change the selected state
        // of the bookmarkImageButton back to not selected.
        if (mSelectedBookmarkImageButton != null) {
            mSelectedBookmarkImageButton.setSelected(false);
            mSelectedBookmarkImageButton = null;
        }
    }

    @Override
    public void onBookmarkCategorySelectedForSave(BookmarkCategory category) {
        mSelectedCategory = category;

        // This is the create path; onBookmarkCategorySelected below is the matching update path
        // for an existing bookmark.
        if (mSelectedCategory.getID().equals(BOOKMARK_OTHER_ID)) {
            mView.showBookmarkLabelDialog(mCurrentBookmark);
        } else {
            saveBookmark(category.getName());
        }
    }

    @Override
    public void onBookmarkCategorySelected(BookmarkCategory category) {
        mSelectedCategory = category;

        if (mSelectedCategory.getID().equals(BOOKMARK_OTHER_ID)) {
            mView.showBookmarkLabelDialog(mCurrentBookmark);
        } else {
            updateBookmark(category.getName());
        }
    }

    @Override
    public void saveBookmark(@Nullable String bookmarkName) {
        // Changes mCurrentBookmark in place rather than a copy.
        Bookmark bookmark = mCurrentBookmark;
        bookmark.setCategoryID(mSelectedCategory.getID());

        // An empty or null label falls back to the category name; for example, saveBookmark(null)
        // with category "Home" saves the label "Home".
        if (TextUtils.isEmpty(bookmarkName)) {
            bookmarkName = mSelectedCategory.getName();
        }
        bookmark.setLabel(bookmarkName);

        mApiService
                .saveBookmark(bookmark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBookmarkSaveObserver);
    }

    @Override
    public void updateBookmark(String bookmarkName) {
        // Kept so that mBookmarkPatchObserver can apply the same label locally once the server
        // accepts the patch.
        mNewLabel = bookmarkName;
        // Only the category id and the label are sent; other fields keep their server values.
        BookmarkPatch bookmarkPatch = new BookmarkPatch();
        bookmarkPatch.setCategoryID(mSelectedCategory.getID());
        bookmarkPatch.setLabel(mNewLabel);

        mApiService
                .updateBookmark(mCurrentBookmark.getID(), bookmarkPatch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBookmarkPatchObserver);
    }

    @Override
    public void handleEmptyState(int itemCount) {
        if (itemCount == 0) {
            mView.showNoBookmarksView();
        } else {
            mView.showBookmarksView();
        }
    }

    /*
    * OBSERVER
    * */

    //RxJava observer
    private Observer<Void> mBookmarkSaveObserver = new Observer<Void>() {
        @Override
        public void onCompleted() {
            //Completed has no value and does not need to be handled.
        }

        @Override
        public void onError(Throwable throwable) {
            // A null result means no backend error could be parsed from the throwable, so the
            // failure is shown as a connection error.
            BackendError backendError = BackendErrorParser.parseBackendError(throwable);
            if (backendError != null) {
                mView.showBackendError(backendError);
            } else {
                mView.showConnectionError();
            }
        }

        @Override
        public void onNext(Void sth) {
            mView.showBookmarkSaved();
            // Cleared so that a later dismissal of the category dialog no longer unselects this
            // button.
            mSelectedBookmarkImageButton = null;
        }
    };

    //RxJava observer
    private Observer<Void> mBookmarkPatchObserver = new Observer<Void>() {
        @Override
        public void onCompleted() {
            //Completed has no value and does not need to be handled.
        }

        @Override
        public void onError(Throwable throwable) {
            BackendError backendError = BackendErrorParser.parseBackendError(throwable);
            if (backendError != null) {
                mView.showBackendError(backendError);
            } else {
                mView.showConnectionError();
            }
        }

        @Override
        public void onNext(Void sth) {
            // Applies the patched label and category to the local object.
            mCurrentBookmark.setLabel(mNewLabel);
            mCurrentBookmark.setCategoryID(mSelectedCategory.getID());
            // The presenter's list is searched by coordinates, while the view is given the adapter
            // position recorded when the menu was opened.
            int pos = getRealPosition(mCurrentBookmark);
            mBookmarkList.set(
                    pos,
                    mCurrentBookmark
            );
            mView.showBookmarkChanged(mCurrentBookmark, mSelectedPosition);
        }
    };

    //RxJava observer
    private Observer<List<BookmarkCategory>> mBookmarkCategoryObserver =
            new Observer<List<BookmarkCategory>>() {
                @Override
                public void onCompleted() {
                    //Completed has no value and does not need to be handled.
                }

                @Override
                public void onError(Throwable throwable) {
                    BackendError backendError = BackendErrorParser.parseBackendError(throwable);
                    if (backendError != null) {
                        mView.showBackendError(backendError);
                    } else {
                        mView.showConnectionError();
                    }
                }

                @Override
                public void onNext(List<BookmarkCategory> bookmarkCategoryList) {
                    // Added before caching, so both the dialog and later cached uses include the
                    // "other" entry.
                    addOtherBookmark(bookmarkCategoryList);

                    mBookmarkCategories = bookmarkCategoryList;

                    mView.showBookmarksEditDialog(mBookmarkCategories);
                }
            };

    //RxJava observer
    private Observer<Void> mDeleteObserver = new Observer<Void>() {
        @Override
        public void onCompleted() {
            //Completed has no value and does not need to be handled.
        }

        @Override
        public void onError(Throwable throwable) {
            BackendError backendError = BackendErrorParser.parseBackendError(throwable);
            if (backendError != null) {
                mView.showBackendError(backendError);
            } else {
                mView.showConnectionError();
            }
        }

        @Override
        public void onNext(Void sth) {
            // Removes from the presenter's own list; the view removes from the adapter's list
            // through showBookmarkDeleted.
            int position = getRealPosition(mCurrentBookmark);
            mBookmarkList.remove(position);
            mView.showBookmarkDeleted(mSelectedPosition);
        }
    };

    //RxJava observer
    private Observer<List<Bookmark>> mBookmarksObserver = new Observer<List<Bookmark>>() {
        @Override
        public void onCompleted() {
            //Completed has no value and does not need to be handled.
        }

        @Override
        public void onError(Throwable throwable) {
            BackendError backendError = BackendErrorParser.parseBackendError(throwable);
            mView.hideLoading();
            if (backendError != null) {
                mView.showBackendError(backendError);
            } else {
                mView.showConnectionError();
            }
        }

        @Override
        public void onNext(List<Bookmark> bookmarks) {
            //Keep a reference to the actual list so bookmarks can be changed and removed in it.
            mBookmarkList = bookmarks;
            mView.hideLoading();

            if (bookmarks == null || bookmarks.isEmpty()) {
                mView.showNoBookmarksView();
            } else {
                // The view gets its own list instance, so adding or removing in the adapter leaves
                // mBookmarkList alone, though both lists hold the same Bookmark objects.
                mView.showBookmarks(new ArrayList<>(bookmarks));
            }
        }
    };

    /**
     * Returns the first index whose latitude and longitude both equal the bookmark's by ==, or -1
     * when none do.
     */
    private int getRealPosition(Bookmark bookmark) {
        for (int i = 0; i < mBookmarkList.size(); i++) {
            if (mBookmarkList.get(i).getLatitude() == bookmark.getLatitude() &&
                    mBookmarkList.get(i).getLongitude() == bookmark.getLongitude()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public List<Bookmark> getBookmarks() {
        // Returns the list kept from the last load, not a copy; it is null before the first
        // successful load.
        return mBookmarkList;
    }
}
