/*
 * Singleton function reference that converts a LocationState.Location into a LocationWithAccuracy
 * through MapExtensionsKt.toLatLng; observeLocation maps each fresh location through it.
 */
package mapcenter;

import app.location3.LocationWithAccuracy;

import eu.syrelio.features.maps.LocationState;
import eu.syrelio.features.maps.MapExtensionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class PointLatLngMapper extends FunctionReferenceImpl implements Function1 {
    public static final PointLatLngMapper INSTANCE = new PointLatLngMapper();

    PointLatLngMapper() {
        super(1, MapExtensionsKt.class, "toPointLatLngWithAccuracy",
                "toPointLatLngWithAccuracy(Leu/syrelio/features/maps/UserLocation$Location;)Leu/syrelio/features/map/model/PointLatLngWithAccuracy;", 1);
    }

    @Override
    public final LocationWithAccuracy invoke(Object location) {
        Intrinsics.checkNotNullParameter(location, "p0");
        // Casts without checking, so an argument of any other type throws ClassCastException.
        return MapExtensionsKt.toLatLng((LocationState.Location) location);
    }
}
