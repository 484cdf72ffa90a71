/*
 * Turns a stream of device locations into a stream of (address, accuracy) pairs by reverse
 * geocoding each location with PositionGeocoder. switchMapMaybe keeps only the newest lookup: a
 * new location disposes any pending lookup, and that lookup's address is never emitted. A lookup
 * that completes empty emits nothing for its location.
 */
package eu.syrelio.features.maps.address;

import android.location.Location;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.common.extensions.LocationExtensionsKt;
import app.geocode.PositionGeocoder;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;

public final class LocationAddressResolver {
    /**
     * Public entry point with raw types. The returned Observable emits Pair<Address, Float>.
     */
    public static final Observable resolveLocations(Observable observable, PositionGeocoder positionGeocoder) {
        return resolveAddressesWithAccuracy(observable, positionGeocoder);
    }

    private static final Observable<Pair<Address, Float>> resolveAddressesWithAccuracy(Observable<Location> observable, PositionGeocoder positionGeocoder) {
        final class AddressLookup extends Lambda<MaybeSource<? extends Pair<? extends Address, ? extends Float>>>
                implements Function1<Location, MaybeSource<? extends Pair<? extends Address, ? extends Float>>> {
            AddressLookup() {
                super(1);
            }

            private static final Pair invoke$lambda$0(Function1 function1, Object obj) {
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (Pair) function1.invoke(obj);
            }

            @Override
            public final MaybeSource<? extends Pair<Address, Float>> invoke(Location location) {
                Intrinsics.checkNotNullParameter(location, "location");
                // The Location is converted to the geocoder's position type for the lookup. The
                // accuracy is read from the same Location once the address arrives.
                Maybe address = positionGeocoder.reverseGeocode(LocationExtensionsKt.toPosition(location));
                Function1 accuracyMapper = new AddressAccuracyMapper(location);
                return address.map(o -> invoke$lambda$0(accuracyMapper, o));
            }
        }
        Function1 addressLookup = new AddressLookup();
        // An error from any single lookup ends the whole returned stream, not just that location.
        Observable addresses = observable.switchMapMaybe(o -> resolveAddressesWithAccuracy$lambda$0(addressLookup, o));
        Intrinsics.checkNotNullExpressionValue(addresses, "switchMapMaybe(...)");
        return addresses;
    }

    private static final MaybeSource resolveAddressesWithAccuracy$lambda$0(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (MaybeSource) function1.invoke(obj);
    }
}
