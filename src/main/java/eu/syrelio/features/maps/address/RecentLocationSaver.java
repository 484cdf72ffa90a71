/*
 * Stores an address as a recent location. saveRecent copies the address fields into a Location2,
 * replacing missing strings with empty ones, and writes it through LocationRepository on the
 * RxJava io scheduler. The call returns before the write runs, and the caller gets no result or
 * error back.
 */
package eu.syrelio.features.maps.address;

import app.location2.LocationRepository;

import eu.syrelio.api.model.order.Address;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import app.location.storage.Location2;
import kotlin.jvm.internal.Intrinsics;

public final class RecentLocationSaver {

    private final LocationRepository recentLocationDao;

    public RecentLocationSaver(LocationRepository recentLocationDao) {
        Intrinsics.checkNotNullParameter(recentLocationDao, "recentLocationDao");
        this.recentLocationDao = recentLocationDao;
    }

    public final void saveRecent(Address address) {
        Intrinsics.checkNotNullParameter(address, "address");

        // Only the text fields are defaulted, so a null zip is stored as an empty string; latitude
        // and longitude pass through unchanged.
        Location2 entity = new Location2(
                orEmpty(address.getCountryIso()),

                orEmpty(address.getLocality()),

                orEmpty(address.getZip()),

                orEmpty(address.getStreetName()),

                orEmpty(address.getStreetNumber()),

                orEmpty(address.getCountry()),

                address.getLatitude(), address.getLongitude(),

                orEmpty(address.getLabel()),
                orEmpty(address.getPoiName()));
        // subscribeOn(io) moves the repository write off the calling thread, and the empty error
        // handler consumes write failures, so they are not passed on to RxJava's global error
        // handling.
        Completable.fromAction(() -> insertEntity(RecentLocationSaver.this, entity))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, error -> { });
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Runs on the io thread with the entity that saveRecent captured.
     */
    private static final void insertEntity(RecentLocationSaver saver, Location2 entity) {
        Intrinsics.checkNotNullParameter(saver, "this$0");
        Intrinsics.checkNotNullParameter(entity, "$entity");
        saver.recentLocationDao.saveLocations(entity);
    }
}
