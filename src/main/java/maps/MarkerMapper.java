/*
 * Converts MapMarkerDetails into Google Maps marker settings. buildOptions makes the
 * MarkerOptions, which serve both for creating a marker and, through applyTo, for updating an
 * existing Marker in place. A separate helper turns a Bitmap into an icon descriptor.
 */
package maps;

import android.graphics.Bitmap;

import converter.PointConverter;

import app.map.MapMarkerDetails;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerMapper {
    public static final void applyTo(Marker marker, MapMarkerDetails details) {
        applyOptions(marker, details);
    }

    public static final MarkerOptions toMarkerOptions(MapMarkerDetails details) {
        return buildOptions(details);
    }

    private static final void applyOptions(Marker marker, MapMarkerDetails details) {
        MarkerOptions options = buildOptions(details);
        // Copies every built option onto the live marker. The icon is neither built nor applied on
        // this path, so callers must set it separately.
        marker.setPosition(options.getPosition());
        marker.setDraggable(options.isDraggable());
        marker.setAnchor(options.getAnchorU(), options.getAnchorV());
        marker.setRotation(options.getRotation());
        marker.setFlat(options.isFlat());
        marker.setAlpha(options.getAlpha());
        // The tag stores the full details, so later code that holds the Marker can read them back
        // through getTag.
        marker.setTag(details);
    }

    private static final MarkerOptions buildOptions(MapMarkerDetails details) {
        // The anchor is centred horizontally at 0.5, with its vertical value taken from the icon's
        // getCentered. The position is converted by PointConverter.
        MarkerOptions options = new MarkerOptions().position(PointConverter.toLatLng(details.getPosition())).draggable(details.getDraggable()).anchor(0.5f, details.getIcon().getCentered()).rotation(details.getRotation()).flat(details.getFlat()).alpha(details.getAlpha());
        Intrinsics.checkNotNullExpressionValue(options, "alpha(...)");
        return options;
    }

    public static final BitmapDescriptor toBitmapDescriptor(Bitmap bitmap) {
        return bitmapDescriptor(bitmap);
    }

    private static final BitmapDescriptor bitmapDescriptor(Bitmap bitmap) {
        // BitmapDescriptorFactory requires the Maps SDK to be initialised before this call.
        BitmapDescriptor descriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap);
        Intrinsics.checkNotNullExpressionValue(descriptor, "fromBitmap(...)");
        return descriptor;
    }
}
