/*
 * Adds and deletes bookmarks for recent locations, both on the server through ApiService and in
 * the local LocationRepository. Adding runs the dialog chain from BookmarkDialogHelper to get a
 * Bookmark. saveBookmark then builds a local Location2 from that bookmark's address, creates the
 * bookmark on the server and, once the server answers, stores the returned bookmark locally
 * through BookmarkInsertAction. Deleting calls the server first and removes the local record only
 * afterwards. Both public methods subscribe on their own and drop errors with onErrorComplete, so
 * callers get neither a result nor a failure.
 */
package eu.syrelio.features.maps.address;

import api.ApiService;
import cache.TimedCache;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.location2.LocationRepository;
import tracing.Instrumentation;
import app.location.storage.FavoriteLocationEntity;
import app.location.storage.Location2;
import app.location.storage.RecentLocation;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;

import java.util.List;

public final class AddressBookmarkManager {
    private final AddressSelectionActivity activity;
    private final ApiService apiService;
    private final LocationRepository dao;
    /**
     * Its base cache goes to the dialog chain, which passes it to onErrorFallbackCache when
     * loading the category list.
     */
    private final TimedCache<List<BookmarkCategory>> bookmarkCategoriesCache;

    public AddressBookmarkManager(AddressSelectionActivity activity, ApiService apiService, LocationRepository dao, TimedCache<List<BookmarkCategory>> bookmarkCategoriesCache) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(dao, "dao");
        Intrinsics.checkNotNullParameter(bookmarkCategoriesCache, "bookmarkCategoriesCache");
        this.activity = activity;
        this.apiService = apiService;
        this.dao = dao;
        this.bookmarkCategoriesCache = bookmarkCategoriesCache;
    }

    /**
     * Static bridge that lets the local class in addBookmarkForLocation call the private
     * saveBookmark.
     */
    public static final Maybe access$saveBookmark(AddressBookmarkManager manager, Bookmark bookmark) {
        return manager.saveBookmark(bookmark);
    }

    /**
     * Gives BookmarkInsertAction the repository it writes the created bookmark into.
     */
    public static final LocationRepository getDao(AddressBookmarkManager manager) {
        return manager.dao;
    }

    /**
     * Each null address field becomes an empty string, so every text argument of Location2 is
     * non-null; a bookmark without a house number stores "" there. The ninth Location2 argument is
     * always empty, and the POI name goes in the last slot. The address fields come from the
     * bookmark passed in, while id, label, category and icon come later from the server's reply.
     */
    private final Maybe<Unit> saveBookmark(Bookmark bookmark) {
        String street = bookmark.getStreetName();
        if (street == null) {
            street = "";
        } else {
            Intrinsics.checkNotNull(street);
        }
        String houseNumber = bookmark.getHouseNumber();
        if (houseNumber == null) {
            houseNumber = "";
        } else {
            Intrinsics.checkNotNull(houseNumber);
        }
        String zipCode = bookmark.getZip();
        if (zipCode == null) {
            zipCode = "";
        } else {
            Intrinsics.checkNotNull(zipCode);
        }
        String city = bookmark.getCity();
        if (city == null) {
            city = "";
        } else {
            Intrinsics.checkNotNull(city);
        }
        String country = bookmark.getCountry();
        if (country == null) {
            country = "";
        } else {
            Intrinsics.checkNotNull(country);
        }
        String countryCode = bookmark.getCountryShort();
        if (countryCode == null) {
            countryCode = "";
        } else {
            Intrinsics.checkNotNull(countryCode);
        }
        double latitude = bookmark.getLatitude();
        double longitude = bookmark.getLongitude();
        String placeId = bookmark.getPoiName();
        String placeIdOrEmpty = placeId == null ? "" : placeId;
        Location2 location2 = new Location2(countryCode, city, zipCode, street, houseNumber, country, latitude, longitude, "", placeIdOrEmpty);
        Single single = this.apiService.createBookmark(bookmark);
        final class StoreCreatedBookmark extends Lambda<MaybeSource<? extends Unit>> implements Function1<Bookmark, MaybeSource<? extends Unit>> {
            StoreCreatedBookmark() {
                super(1);
            }

            @Override
            public final MaybeSource<? extends Unit> invoke(Bookmark it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // fromCallable defers the local write until the server's bookmark arrives. The
                // write's Unit result becomes the single emission.
                return Maybe.fromCallable(() -> (Unit) new BookmarkInsertAction(it, AddressBookmarkManager.this, location2).invoke());
            }
        }
        Function1 storeCreatedBookmark = new StoreCreatedBookmark();
        // If createBookmark fails, the error flows downstream and the local write never runs.
        Maybe maybe = single.flatMapMaybe(o -> saveBookmark$lambda$1(storeCreatedBookmark, o));
        Intrinsics.checkNotNullExpressionValue(maybe, "flatMapMaybe(...)");
        return maybe;
    }

    private static final MaybeSource addBookmarkForLocation$lambda$0(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (MaybeSource) function1.invoke(obj);
    }

    private static final MaybeSource saveBookmark$lambda$1(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (MaybeSource) function1.invoke(obj);
    }

    /**
     * Fire-and-forget. If the user's selection ends empty, nothing is saved. Errors from the
     * dialogs, the server or the local write are all dropped by onErrorComplete after tracing.
     */
    public final void addBookmarkForLocation(RecentLocation location) {
        Intrinsics.checkNotNullParameter(location, "location");
        Maybe maybe = BookmarkDialogHelper.INSTANCE.selectBookmark(this.activity, this.apiService, location, this.bookmarkCategoriesCache.getBaseCache());
        final class SaveSelectedBookmark extends Lambda<MaybeSource<? extends Unit>> implements Function1<Bookmark, MaybeSource<? extends Unit>> {
            @Override
            public final MaybeSource<? extends Unit> invoke(Bookmark bookmark) {
                Intrinsics.checkNotNullParameter(bookmark, "bookmark");
                return AddressBookmarkManager.access$saveBookmark(AddressBookmarkManager.this, bookmark);
            }

            SaveSelectedBookmark() {
                super(1);
            }
        }
        Function1 saveSelectedBookmark = new SaveSelectedBookmark();
        // Only a bookmark the dialogs actually produced reaches saveBookmark.
        Maybe saved = maybe.flatMap(o -> addBookmarkForLocation$lambda$0(saveSelectedBookmark, o));
        Intrinsics.checkNotNullExpressionValue(saved, "flatMap(...)");
        Instrumentation.trace(saved, "bookmark").onErrorComplete().subscribe();
    }

    /**
     * A location without a favorite entity is reported to Crashlytics as a non-fatal, and nothing
     * is deleted.
     */
    public final void deleteBookmark(RecentLocation location) {
        Intrinsics.checkNotNullParameter(location, "location");
        FavoriteLocationEntity bookmarkEntity = location.getFavorite();
        if (bookmarkEntity == null) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("can't delete empty bookmark " + location));
            return;
        }
        // andThen orders the steps, so the local removal is subscribed only after the server
        // delete completes. If the server call fails, onErrorComplete swallows the error and the
        // local bookmark stays.
        this.apiService.deleteBookmark(bookmarkEntity.getBookmarkId()).andThen(this.dao.removeBookmark(bookmarkEntity)).onErrorComplete().subscribe();
    }
}
