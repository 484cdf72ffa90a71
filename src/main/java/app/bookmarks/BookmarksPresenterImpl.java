/*
 * Drives the bookmarks screen and pushes results to a BookmarksView. It keeps the loaded bookmark
 * list, the last picked bookmark and position, the chosen category and an editing flag. Requests
 * run on the io scheduler and deliver on the main thread; both bookmark and category streams fall
 * back to their cache's base store on failure. Editing starts with onEditClicked or editBookmark,
 * and a later category or address pick then saves: as a create while editing, otherwise as an
 * update by id. Most actions read selectedBookmark, so onBookmarkClicked, onEditClicked or
 * editBookmark must run first.
 */
package app.bookmarks;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import app.analytics.AnalyticsManager;

import api.ApiErrorParser;
import api.ApiService;
import api.BookmarkSource;

import cache.CacheExtensionsKt;
import cache.TimedCache;

import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;
import eu.syrelio.common.ObservableFallbacksKt;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookmarksPresenterImpl implements BookmarksPresenter {

    private Context context;

    /**
     * Read first by loadBookmarks and written after each successful delete; its base cache is the
     * fallback when the bookmark request fails.
     */
    private TimedCache<List<Bookmark>> bookmarksProvider;
    private final TimedCache<List<BookmarkCategory>> categoriesProvider;
    private final BookmarksView view;
    /**
     * The bookmark the current action works on. Clicks and editBookmark set it, and
     * onAddressSelected replaces it with a new instance.
     */
    private Bookmark selectedBookmark;
    private ImageButton editingButton;
    /**
     * Position from the last onBookmarkClicked, passed to the view on update and delete;
     * onEditClicked leaves it unchanged.
     */
    private int selectedPosition;
    /**
     * Set only by onCategorySelected, and saveNamedBookmark reads its id and name, so a category
     * must be chosen before a named save.
     */
    private BookmarkCategory selectedCategory;
    /**
     * Null until categories first load; when it is non-empty, loadCategories shows it without a
     * new request.
     */
    private List<BookmarkCategory> categories;
    /**
     * Starts as an empty list so trackFavoriteCount and indexOfBookmark can run before the first
     * load.
     */
    private List<Bookmark> bookmarks = Collections.emptyList();
    /**
     * Set by onEditClicked and editBookmark, and reset only in onBookmarkSaved; it picks create
     * over update when saving.
     */
    private boolean editing;
    /**
     * Only the category load subscription is added here, which is what cancelEdit clears.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ApiService api;

    public BookmarksPresenterImpl(Context context,
                                  TimedCache<List<Bookmark>> bookmarksProvider,
                                  TimedCache<List<BookmarkCategory>> categoriesProvider,
                                  BookmarksView view,
                                  ApiService api) {
        this.context = context;
        this.bookmarksProvider = bookmarksProvider;
        this.categoriesProvider = categoriesProvider;
        this.view = view;
        this.api = api;
    }

    /**
     * When the throwable parses to a BackendError the view shows it; otherwise only the progress
     * indicator is hidden.
     */
    private void handleError(Throwable throwable) {
        BackendError error = ApiErrorParser.toBackendError(throwable);
        if (error != null) {
            view.showError(error);
        } else {
            view.hideProgress();
        }
    }

    /**
     * Runs after the server delete succeeds. The bookmark is found by id rather than by object,
     * removed locally, the last clicked position is reported, the shortened list is cached and the
     * count is tracked again. A null or unknown id changes nothing.
     */
    private void deleteSelectedBookmark() {
        int index = indexOfBookmark(selectedBookmark);
        if (index >= 0) {
            bookmarks.remove(index);
            view.updateFavoriteCount(selectedPosition);
            bookmarksProvider.save(bookmarks);
            trackFavoriteCount();
        }
    }

    @Override
    public void cancelEdit() {
        disposables.clear();
    }

    @Override
    public void editBookmark(Bookmark selectedBookmark) {
        this.selectedBookmark = selectedBookmark;
        this.editing = true;
        loadCategories();
    }

    @Override
    public void loadCategories() {
        // A non-empty list from an earlier load is reused; a null or empty one triggers a request.
        if (categories != null && !categories.isEmpty()) {
            view.showCategories(categories);
        } else {
            // Fresh categories are cached before the fallback step. The default category is
            // appended later on the main thread, in onCategoriesLoaded.
            Disposable disposable = BookmarkSource.getBookmarkCategories(api)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(categoriesProvider::save)
                    .compose(this::applyCategoryTransform)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onCategoriesLoaded, this::handleError);
            disposables.add(disposable);
        }
    }

    @Override
    public void onCategorySelected(BookmarkCategory category) {
        selectedCategory = category;
        // The category id goes onto the bookmark first, so the address-editor path also carries
        // it.
        selectedBookmark.setCategoryID(category.getId());

        // Category "0" asks for an address before saving
        if (category.getId().equals("0")) {
            view.showAddressEditor(selectedBookmark);
        } else {
            // Any other category names the bookmark after itself, then saves it as a create when
            // editing or as an update by id otherwise.
            setBookmarkName(category.getName());
            selectedBookmark.setCategoryID(selectedCategory.getId());

            if (editing) {
                saveNamedBookmark(category.getName());
            } else {
                saveBookmark();
            }
        }
    }

    @Override
    public void saveBookmark() {
        // While editing, the bookmark is created under its current label; otherwise it is updated
        // by id and the matching list entry is replaced on success.
        if (editing) {
            saveNamedBookmark(selectedBookmark.getLabel());
        } else {
            api.updateBookmark(selectedBookmark.getID(), selectedBookmark)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onBookmarkUpdated, this::handleError);
        }
    }

    /**
     * Swaps in the selected bookmark at the entry with the same id and redraws the row at the last
     * clicked position.
     */
    private void onBookmarkUpdated() {
        int index = indexOfBookmark(selectedBookmark);
        bookmarks.set(index, selectedBookmark);
        view.notifyBookmarkChanged(selectedBookmark, selectedPosition);
    }

    @Override
    public Bookmark getSelectedBookmark() {
        return selectedBookmark;
    }

    @Override
    public void deleteBookmark() {
        // The local list and cache change only after the server confirms the delete.
        api.deleteBookmark(selectedBookmark.getID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::deleteSelectedBookmark, this::handleError);
    }

    @Override
    public void setBookmarkName(String bookmarkName) {
        selectedBookmark.setLabel(bookmarkName);
    }

    @Override
    public List<Bookmark> getBookmarks() {
        return bookmarks;
    }

    @Override
    public void onAddressSelected(Address address) {
        String title = selectedBookmark.getLabel();
        String categoryId = selectedBookmark.getCategoryID();
        String id = selectedBookmark.getID();

        // A fresh Bookmark is built from the address, and the old label, category and id are
        // copied onto it so the following save keeps its identity.
        selectedBookmark = new Bookmark(address);
        selectedBookmark.setLabel(title);
        selectedBookmark.setCategoryID(categoryId);
        selectedBookmark.setID(id);
        saveBookmark();
    }

    @Override
    public void updateEmptyState(int size) {
        // Zero shows the empty state; every other count shows the list.
        if (size == 0) {
            view.showEmptyState();
        } else {
            view.showListContent();
        }
    }

    @Override
    public void onEditClicked(ImageButton button, Bookmark bookmark) {
        // Enters editing mode and keeps the button, which onBookmarkSaved clears; selectedPosition
        // is left as it was.
        editing = true;
        editingButton = button;
        selectedBookmark = bookmark;
        view.showEditor(bookmark);
    }

    @Override
    public void onBookmarkClicked(View view, Bookmark bookmark, int position) {
        // The parameter named view is the anchor for the popup, while this.view is the
        // BookmarksView.
        selectedBookmark = bookmark;
        selectedPosition = position;
        this.view.showPopupMenu(view);
    }

    @Override
    public void showRenameDialog() {
        view.showNameInput(selectedBookmark.getLabel());
    }

    @Override
    public void loadBookmarks() {
        view.showProgress();

        // The stream combines the bookmark cache with the API request, and each list it emits
        // replaces the stored one through onBookmarksLoaded. hideLoading runs when the stream
        // completes or fails.
        CacheExtensionsKt.concatWithCache(bookmarksProvider,
                BookmarkSource.getBookmarks(api))
                .subscribeOn(Schedulers.io())
                .compose(this::applyBookmarkTransform)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(view::hideLoading)
                .subscribe(this::onBookmarksLoaded, this::handleError);
    }

    @Override
    public void setBookmarkTitle(String title) {
        // Sets the label, then saves through the same create-or-update branch as saveBookmark.
        selectedBookmark.setLabel(title);
        saveBookmark();
    }

    /**
     * Used through compose in loadCategories; it passes the stream and the categories base cache
     * to onErrorFallbackCache.
     */
    private ObservableSource<List<BookmarkCategory>> applyCategoryTransform(Observable<List<BookmarkCategory>> observable) {
        return ObservableFallbacksKt.onErrorFallbackCache(observable,
                categoriesProvider.getBaseCache());
    }

    private void onCategoriesLoaded(List<BookmarkCategory> categories) {
        // The default category is appended to the delivered list itself, so both the stored and
        // the shown lists include it.
        addDefaultCategory(categories);
        this.categories = categories;
        view.showCategories(categories);
    }

    private ObservableSource<List<Bookmark>> applyBookmarkTransform(Observable<List<Bookmark>> observable) {
        return ObservableFallbacksKt.onErrorFallbackCache(observable,
                bookmarksProvider.getBaseCache());
    }

    private void onBookmarksLoaded(List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;

        if (bookmarks == null || bookmarks.isEmpty()) {
            view.showEmptyState();
        } else {
            // The view gets a copy, so later removals from this presenter's list do not alter the
            // list the view holds.
            view.showBookmarks(new ArrayList<>(bookmarks));
        }

        trackFavoriteCount();
    }

    /**
     * Ends editing after a successful create by clearing the flag and the button and tracking the
     * count again.
     */
    private void onBookmarkSaved(Bookmark bookmark) {
        view.onBookmarkSaved();
        editing = false;
        editingButton = null;
        trackFavoriteCount();
    }

    public void saveNamedBookmark(String bookmarkName) {
        Bookmark bookmark = selectedBookmark;
        bookmark.setCategoryID(selectedCategory.getId());
        // An empty or null name falls back to the category name; for example, "" with a category
        // named Home gives the label Home.
        bookmark.setLabel(TextUtils.isEmpty(bookmarkName) ? selectedCategory.getName() : bookmarkName);

        api.createBookmark(bookmark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBookmarkSaved, this::handleError);
    }

    /**
     * Reports the current list size as the FavoriteAddresses analytics property after loads,
     * deletes and saves.
     */
    private void trackFavoriteCount() {
        int count = bookmarks.size();
        AnalyticsManager.get().setIntProperty("FavoriteAddresses", count);
    }

    /**
     * Adds to the given list in place, so that list must be modifiable.
     */
    private void addDefaultCategory(List<BookmarkCategory> categories) {
        categories.add(BookmarkCategory.createDefault(context));
    }

    /**
     * Matches by id with equals and returns -1 for a null id or when nothing matches; for ids [a,
     * b, c] and b it returns 1.
     */
    private int indexOfBookmark(Bookmark bookmark) {
        String id = bookmark.getID();
        if (id == null) {
            return -1;
        }

        for (int i = 0; i < bookmarks.size(); i++) {
            if (id.equals(bookmarks.get(i).getID())) {
                return i;
            }
        }

        return -1;
    }
}
