/*
 * Bookmark cache persisted through the app.location2 LocationRepository. put converts API
 * bookmarks into Location2 rows saved with one shared timestamp, then calls deleteBookmark with
 * that same timestamp. get reads the stored rows on the io scheduler and maps them into a
 * CacheSnapshot through EntitiesToResultMapper.
 */
package app.orderdialog;

import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.order.Address;
import eu.syrelio.features.maps.address.AddressMappersKt;

import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.location.storage.Location2;

import app.location2.LocationRepository;

import cache.Cache;
import cache.CacheSnapshot;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * DAO-backed cache for user bookmarks.
 */
public final class BookmarkCache implements Cache {
public BookmarkCache(LocationRepository dao) {
        Intrinsics.checkNotNullParameter(dao, "dao");
        this.dao = dao;
    }

    /**
     * Applies the Kotlin Function1 and casts its result; it serves as the body of the map lambda
     * in get.
     */
    private static final CacheSnapshot invokeMapper(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (CacheSnapshot) function1.invoke(obj);
    }

    @Override
    public void put(Object data) {
        // The Cache interface passes Object, so a non-List argument fails with ClassCastException,
        // and null fails the check in storeBookmarks.
        storeBookmarks((List) data);
    }

    @Override
    public Maybe<CacheSnapshot<List<Bookmark>>> get() {
        // subscribeOn moves the observeBookmarks query off the subscribing thread onto the io
        // scheduler.
        Maybe maybe = this.dao.observeBookmarks().subscribeOn(Schedulers.io());
        Function1 mapper = EntitiesToResultMapper.INSTANCE;
        Maybe map = maybe.map(entities -> invokeMapper(mapper, entities));
        Intrinsics.checkNotNullExpressionValue(map, "map(...)");
        return map;
    }

    /**
     * Leaves stored bookmarks untouched; rows change only through storeBookmarks.
     */
    @Override
    public void clear() {
    }
    private final LocationRepository dao;

    public void storeBookmarks(List<? extends Bookmark> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // One timestamp for the whole batch: every saved row gets this value, and the same value
        // goes to deleteBookmark after the loop.
        long now = System.currentTimeMillis();
        Iterable<? extends Bookmark> iterable = data;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Bookmark apiBookmark : iterable) {
            Address address = AddressMappersKt.fromApiAddress(apiBookmark);
            String categoryId = apiBookmark.getCategoryID();
            String label = apiBookmark.getLabel();
            String icon = apiBookmark.getIcon();
            LocationRepository locationRepository = this.dao;
            String bookmarkId = apiBookmark.getID();
            Intrinsics.checkNotNullExpressionValue(bookmarkId, "getID(...)");
            String countryIso = address.getCountryIso();
            // Each null address part is replaced by an empty string before it goes into Location2.
            if (countryIso == null) {
                countryIso = "";
            }
            String locality = address.getLocality();
            if (locality == null) {
                locality = "";
            }
            String zip = address.getZip();
            if (zip == null) {
                zip = "";
            }
            String streetName = address.getStreetName();
            if (streetName == null) {
                streetName = "";
            }
            String streetNumber = address.getStreetNumber();
            if (streetNumber == null) {
                streetNumber = "";
            }
            String country = address.getCountry();
            if (country == null) {
                country = "";
            }
            String poiName = address.getPoiName();
            if (poiName == null) {
                poiName = "";
            }
            // Latitude and longitude are copied from the address as is; the ninth argument is
            // passed as an empty string.
            Location2 location = new Location2(countryIso, locality, zip, streetName, streetNumber, country, address.getLatitude(), address.getLongitude(), "", poiName);
            // categoryId and label must be non-null, while icon may be null. A null throws
            // NullPointerException mid-loop, after earlier bookmarks were saved and before
            // deleteBookmark runs.
            Intrinsics.checkNotNull(categoryId);
            Intrinsics.checkNotNull(label);
            locationRepository.saveBookmark(location, bookmarkId, categoryId, label, icon, now);
            arrayList.add(Unit.INSTANCE);
        }
        // Runs once after the loop, and is also reached for an empty list.
        this.dao.deleteBookmark(now);
    }
}
