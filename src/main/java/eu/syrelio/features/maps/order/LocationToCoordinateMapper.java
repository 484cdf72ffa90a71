package eu.syrelio.features.maps.order;

import android.location.Location;

import app.location3.PointLatLng;

import kotlin.TuplesKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a fix into a coordinate paired with its accuracy radius, which AddressToResultMapper later
 * uses to choose the address kind.
 */
final class LocationToCoordinateMapper extends Lambda<Pair<? extends PointLatLng, ? extends Float>>
        implements Function1<Location, Pair<? extends PointLatLng, ? extends Float>> {
    public static final LocationToCoordinateMapper INSTANCE = new LocationToCoordinateMapper();

    @Override
    public final Pair<PointLatLng, Float> invoke(Location it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return TuplesKt.to(new PointLatLng(it.getLatitude(), it.getLongitude()), Float.valueOf(it.getAccuracy()));
    }

    LocationToCoordinateMapper() {
        super(1);
    }
}
