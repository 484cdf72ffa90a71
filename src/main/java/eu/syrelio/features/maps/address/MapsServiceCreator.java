/*
 * Builds the address-search service by passing the context, the maps API key and the geocoder to a
 * PlacesAddressSearch.Factory. Beyond delegating, it only checks that each of the four arguments
 * is non-null, failing at once otherwise.
 */
package eu.syrelio.features.maps.address;

import android.content.Context;

import app.address.PlacesAddressSearch;
import app.geocode.PositionGeocoder;
import kotlin.jvm.internal.Intrinsics;

public final class MapsServiceCreator {
    public static final MapsServiceCreator INSTANCE = new MapsServiceCreator();

    private MapsServiceCreator() {
    }

    public final PlacesAddressSearch createMapsService(Context context, String mapsKey, PlacesAddressSearch.Factory factory, PositionGeocoder positionGeocoder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mapsKey, "mapsKey");
        Intrinsics.checkNotNullParameter(factory, "factory");
        // The failure message names this argument geoCodingService, not positionGeocoder.
        Intrinsics.checkNotNullParameter(positionGeocoder, "geoCodingService");
        return factory.create(context, mapsKey, positionGeocoder);
    }
}
