package eu.syrelio.features.maps;

import app.location3.LocationAccuracyKt;
import app.location3.LocationWithAccuracy;

import kotlin.jvm.internal.Intrinsics;

/**
 * Extension functions for map-related operations.
 */
public final class MapExtensionsKt {

    /**
     * Converts a LocationState.Location to a location with accuracy information.
     * <p>Extracts the position and accuracy from the location state.</p>
     *
     * @param state Location state containing position and accuracy
     * @return location with accuracy information
     */
    public static final LocationWithAccuracy toLatLng(LocationState.Location state) {
        Intrinsics.checkNotNullParameter(state, "<this>");
        // The position and accuracy in metres are copied together, so the result keeps the
        // precision reported by the state.
        return LocationAccuracyKt.withAccuracy(state.getPosition(), state.getAccuracyMeters());
    }
}
