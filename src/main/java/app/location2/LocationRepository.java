/*
 * Stores places and links them to recent-use and bookmark records. Subclasses supply the raw
 * inserts, the lookup and the queries. saveLocations and saveBookmark follow one pattern: look up
 * a stored location by seven address fields, insert it if absent or update it otherwise, then
 * write the recent entry or bookmark against the stored row's id. observeNearbyLocations turns a
 * point and a radius into a latitude/longitude box and passes it to queryLocationsInBounds.
 */
package app.location2;

import app.location3.LatLngBounds;
import app.location3.PointLatLng;

import app.location.GeoUtils;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import org.jetbrains.annotations.Nullable;

import app.location.storage.FavoriteLocation;
import app.location.storage.FavoriteLocationEntity;
import app.location.storage.Location2;
import app.location.storage.RecentLocation;
import app.location.storage.RecentLocationEntity;

public abstract class LocationRepository {

  public abstract long insertLocation(Location2 location);

  protected abstract long insertRecentLocation(RecentLocationEntity recentLocation);

  @Nullable
  public abstract Location2 findLocation(
      String countryCode,
      String city,
      String zip,
      String street,
      String streetNumber,
      String label,
      String poiName
  );

  public abstract Observable<List<RecentLocation>> observeRecentLocations(int limit);

  /**
   * A bridge for default arguments. When bit 0 of mask is set, the caller left out limit and 10 is
   * used; any non-null handler is refused. For example, mask 1 with limit 0 queries 10 rows, and
   * mask 0 with limit 3 queries 3.
   */
  public static Observable observeRecentLocationsDefaults(
      LocationRepository locationRepository,
      int limit,
      int mask,
      Object handler
  ) {
    if (handler != null) {
      throw new UnsupportedOperationException(
          "Super calls with default arguments not supported in this target, function: recentLocations"
      );
    }
    if ((mask & 1) != 0) {
      limit = 10;
    }
    return locationRepository.observeRecentLocations(limit);
  }

  protected abstract Observable<List<RecentLocation>> queryLocationsInBounds(
      double minLat,
      double maxLat,
      double minLong,
      double maxLong,
      int limit
  );

  /**
   * The box around the four points encloses a circle of radius distKm, so its corners can hold
   * places farther away than distKm. The query asks for limit * 2 rows, for example 20 for a limit
   * of 10.
   */
  public final Observable<List<RecentLocation>> observeNearbyLocations(
      PointLatLng position,
      double distKm,
      int limit) {
    // Points at 0, 90, 180 and 270 degrees around the position span the search box.
    Iterable<Integer> iterable = new IntRange(0, 3);
    // IntRange is not a Collection, so the helper returns its default of 10; this only sets the
    // list's starting capacity.
    ArrayList<PointLatLng> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
    Iterator<Integer> iterator = iterable.iterator();
    while (iterator.hasNext()) {
      // nextInt reads each int without boxing; the cast holds because an IntRange iterates with an
      // IntIterator.
      int n = ((IntIterator) iterator).nextInt();
      GeoUtils geoUtil = GeoUtils.INSTANCE;
      arrayList.add(geoUtil.destination(position, distKm, (double) n * 90.0));
    }
    LatLngBounds bounds = LatLngBounds.Companion.fromPoints(arrayList);
    return this.queryLocationsInBounds(
        bounds.getMinLat(),
        bounds.getMaxLat(),
        bounds.getMinLong(),
        bounds.getMaxLong(),
        limit * 2
    );
  }

  public void saveLocations(Location2... locations) {
    // One timestamp for the whole call, so all locations saved together get the same recent-use
    // time.
    Date date = new Date();
    for (Location2 location : locations) {
      // All seven fields must match; a difference in any one, such as the label, leads to a new
      // row.
      Location2 existingLocation = this.findLocation(
          location.getCountryCode(),
          location.getCity(),
          location.getZip(),
          location.getStreet(),
          location.getStreetNumber(),
          location.getLabel(),
          location.getPoiName()
      );
      if (existingLocation == null) {
        long locationId = this.insertLocation(location);
        // -1 means the insert stored no row, so no recent entry is written for that location.
        if (locationId != -1L) {
          this.insertRecentLocation(new RecentLocationEntity(locationId, date));
        }
        continue;
      }
      this.updateLocation(location);
      // The stored row's id, as saveBookmark does: the incoming location has none yet.
      this.insertRecentLocation(new RecentLocationEntity(existingLocation.getId(), date));
    }
  }

  public void saveBookmark(Location2 location, String bookmarkId, String category, String label, @Nullable String categoryKey, long timestamp) {
    Location2 storedLocation = this.findLocation(
        location.getCountryCode(),
        location.getCity(),
        location.getZip(),
        location.getStreet(),
        location.getStreetNumber(),
        location.getLabel(),
        location.getPoiName()
    );
    if (storedLocation == null) {
      long newId = this.insertLocation(location);
      // As in saveLocations, a -1 id gets no bookmark.
      if (newId != -1L) {
        this.insertBookmark(new FavoriteLocationEntity(newId, bookmarkId, category, label, categoryKey, timestamp));
      }
    } else {
      this.updateLocation(location);
      this.insertBookmark(new FavoriteLocationEntity(storedLocation.getId(), bookmarkId, category, label, categoryKey, timestamp));
    }
  }

  public abstract void updateLocation(Location2 location);

  public abstract Maybe<List<FavoriteLocation>> observeBookmarks();

  protected abstract long insertBookmark(FavoriteLocationEntity favoriteLocationEntity);

  public abstract Completable removeBookmark(FavoriteLocationEntity favoriteLocationEntity);

  public abstract void deleteBookmark(long bookmarkId);
}
