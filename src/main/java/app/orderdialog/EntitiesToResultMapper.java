/*
 * Singleton Kotlin lambda that converts stored FavoriteLocation rows into API Bookmark objects and
 * wraps the list in a CacheSnapshot stamped with the current time. BookmarkCache.get applies it to
 * each result of observeBookmarks.
 */
package app.orderdialog;

import eu.syrelio.api.model.Bookmark;

import java.time.Instant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.location.storage.FavoriteLocation;
import app.location.storage.Location2;

import kotlin.collections.CollectionsKt;

import cache.CacheSnapshot;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EntitiesToResultMapper extends Lambda implements Function1 {

    public static final EntitiesToResultMapper INSTANCE = new EntitiesToResultMapper();

    EntitiesToResultMapper() {
        // Declares arity one, as Kotlin's Lambda base class requires for a one-argument function.
        super(1);
    }

    public final CacheSnapshot<List<Bookmark>> mapEntities(List<FavoriteLocation> bookmarkEntities) {
        Intrinsics.checkNotNullParameter(bookmarkEntities, "bookmarkEntities");
        Iterable<FavoriteLocation> entities = bookmarkEntities;
        // A List is a Collection, so this returns its size; the default of 10 applies only to
        // other iterables.
        int expectedSize = CollectionsKt.collectionSizeOrDefault(entities, 10);
        Collection bookmarks = new ArrayList(expectedSize);
        for (FavoriteLocation entity : entities) {
            Location2 location = entity.getLocation();
            // A row without a location aborts the whole mapping with IllegalStateException, so the
            // Maybe errors instead of emitting a partial list.
            if (location == null) {
                String message = "Required value was null.".toString();
                throw new IllegalStateException(message);
            }
            Bookmark bookmark = new Bookmark();
            bookmark.setHouseNumber(location.getStreetNumber());
            bookmark.setStreetName(location.getStreet());
            bookmark.setLongitude(location.getLongitude());
            bookmark.setLatitude(location.getLatitude());
            bookmark.setZip(location.getZip());
            // The location's city fills both locality and city.
            bookmark.setLocality(location.getCity());
            bookmark.setCity(location.getCity());
            bookmark.setLabel(location.getLabel());
            bookmark.setCountryShort(location.getCountryCode());
            bookmark.setCountry(location.getCountry());
            bookmark.setCategoryID(entity.getCategoryId());
            // This second setLabel call replaces the location label set above, so the bookmark
            // carries the entity's category label.
            bookmark.setLabel(entity.getCategoryLabel());
            bookmark.setID(entity.getBookmarkId());
            bookmark.setIcon(entity.getCategoryIcon());
            bookmark.setPoiName(location.getPoiName());
            bookmarks.add(bookmark);
        }
        List result = (List) bookmarks;
        // The snapshot time is when this mapping ran, not when the rows were written.
        Instant instant = Instant.now();
        Intrinsics.checkNotNullExpressionValue(instant, "now(...)");
        return new CacheSnapshot<>(result, instant);
    }

    /**
     * A non-List argument fails here with ClassCastException before mapEntities runs.
     */
    @Override
    public Object invoke(Object entities) {
        // entities must be a List of FavoriteLocation.
        return mapEntities((List) entities);
    }
}
