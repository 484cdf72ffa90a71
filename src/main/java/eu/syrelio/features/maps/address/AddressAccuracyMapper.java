/*
 * Pairs a reverse-geocoded address with the accuracy of the Location it was looked up from, as the
 * map step after each geocode lookup in LocationAddressResolver.
 */
package eu.syrelio.features.maps.address;

import android.location.Location;

import eu.syrelio.api.model.order.Address;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AddressAccuracyMapper extends Lambda<Pair<? extends Address, ? extends Float>> implements Function1<Address, Pair<? extends Address, ? extends Float>> {
    /**
     * Fixed at construction, so every address this instance maps gets the same accuracy.
     */
    final Location $location;

    AddressAccuracyMapper(Location location) {
        super(1);
        this.$location = location;
    }

    @Override
    public final Pair<Address, Float> invoke(Address address) {
        Intrinsics.checkNotNullParameter(address, "address");
        // getAccuracy is the estimated horizontal radius in metres; Android returns 0.0 when the
        // location has no accuracy.
        return new Pair<>(address, Float.valueOf(this.$location.getAccuracy()));
    }
}
