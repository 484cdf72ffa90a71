/*
 * Assigns the dependencies of BookmarksFragment from outside through static setters on its
 * package-private fields. Each setter must run before the fragment creates its view. At that point
 * onCreateView builds the presenter from these values and reads the current user from
 * userProvider.
 */
package eu.syrelio.features.menu.bookmarks;

import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;

import java.util.List;

import app.user.UserDataRepository;

import cache.TimedCache;

import api.ApiService;

public final class BookmarksFragmentFields {

    public static void setUserProvider(BookmarksFragment fragment, UserDataRepository userProvider) {
        fragment.userProvider = userProvider;
    }

    public static void setBookmarksStore(BookmarksFragment fragment, TimedCache<List<Bookmark>> bookmarksStore) {
        fragment.bookmarksStore = bookmarksStore;
    }

    public static void setCategoriesStore(BookmarksFragment fragment, TimedCache<List<BookmarkCategory>> categoriesStore) {
        fragment.categoriesStore = categoriesStore;
    }

    public static void setRepository(BookmarksFragment fragment, ApiService api) {
        fragment.bookmarkRepository = api;
    }
}
