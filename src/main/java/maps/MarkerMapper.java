package maps;

import android.graphics.Bitmap;

import converter.PointConverter;

import app.map.MapMarker2;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerMapper {
    /**
     * Copies every option built from the details onto an existing marker, so one marker can be
     * updated in place instead of being re-created.
     */
    public static final void applyTo(Marker marker, MapMarker2 details) {
        applyOptions(marker, details);
    }

    public static final MarkerOptions toMarkerOptions(MapMarker2 details) {
        return buildOptions(details);
    }

    private static final void applyOptions(Marker marker, MapMarker2 details) {
        MarkerOptions options = buildOptions(details);
        marker.h(options.S0());
        marker.e(options.l1());
        // Anchor and alpha are both taken from the built options, keeping applyTo and
        // toMarkerOptions in step.
        marker.d(options.p0(), options.x0());
        marker.i(options.U0());
        marker.f(options.r1());
        marker.c(options.W());
        // The details object is attached to the marker as its tag so clicks can be traced back to
        // it.
        marker.j(details);
    }

    private static final MarkerOptions buildOptions(MapMarker2 details) {
        // The horizontal anchor is fixed at 0.5 so the icon stays centred on the point; the
        // vertical anchor comes from the icon scale.
        MarkerOptions options = new MarkerOptions().d2(PointConverter.toLatLng(details.getPosition())).Q(details.getTitle()).N(0.5f, details.getIcon().getScale()).e2(details.getZIndex()).S(details.getSnippet()).s(details.getRotation());
        Intrinsics.checkNotNullExpressionValue(options, "alpha(...)");
        return options;
    }

    public static final BitmapDescriptor toBitmapDescriptor(Bitmap bitmap) {
        return bitmapDescriptor(bitmap);
    }

    private static final BitmapDescriptor bitmapDescriptor(Bitmap bitmap) {
        BitmapDescriptor descriptor = x7.c_2.a(bitmap);
        Intrinsics.checkNotNullExpressionValue(descriptor, "fromBitmap(...)");
        return descriptor;
    }
}
