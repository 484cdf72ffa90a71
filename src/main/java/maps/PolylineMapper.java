/*
 * Converts MapPolylineDetails into Google Maps PolylineOptions and copies such options onto an
 * existing Polyline. buildPolyline converts each point with PointConverter, scales the width by
 * screen density, and picks a dash pattern from the line style. applyTo then sets the points,
 * colour, width, pattern, z-index and geodesic flag on a live polyline, so one set of options
 * serves both creating and updating.
 */
package maps;

import android.util.DisplayMetrics;

import com.google.android.gms.maps.model.LatLng;

import converter.PointConverter;

import app.location3.PointLatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.NoWhenBranchMatchedException;

import app.map.LineStyle;
import app.map.MapPolylineDetails;

import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

public final class PolylineMapper {
    /**
     * Takes options already built by toPolylineOptions, not the raw details, so density scaling
     * has already been applied.
     */
    public static final void applyTo(Polyline polyline, PolylineOptions details) {
        applyOptions(polyline, details);
    }

    public static final PolylineOptions toPolylineOptions(MapPolylineDetails details, DisplayMetrics displayMetrics) {
        return buildPolyline(details, displayMetrics);
    }

    private static final void applyOptions(Polyline polyline, PolylineOptions options) {
        polyline.setPoints(options.getPoints());
        polyline.setColor(options.getColor());
        polyline.setWidth(options.getWidth());
        polyline.setPattern(options.getPattern());
        polyline.setZIndex(options.getZIndex());
        polyline.setGeodesic(options.isGeodesic());
    }

    private static final PolylineOptions buildPolyline(MapPolylineDetails details, DisplayMetrics displayMetrics) {
        PolylineOptions options = new PolylineOptions();
        // Points are converted one by one in their original order; an empty list gives a polyline
        // with no points.
        Iterable<PointLatLng> points = (Iterable) details.getPoints();
        Collection<LatLng> latLngs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
        for (PointLatLng point : points) {
            latLngs.add(PointConverter.toLatLng(point));
        }
        // The width is multiplied by the display density; for example, a width of 4 at density 2.0
        // becomes 8 screen pixels.
        PolylineOptions result = options.addAll(latLngs).color(details.getColor()).width(details.getWidth() * displayMetrics.density).pattern(buildPattern(details.getStyle())).zIndex(details.getZIndex()).geodesic(details.isGeodesic());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "geodesic(...)");
        return result;
    }

    private static final List<PatternItem> buildPattern(LineStyle lineStyle) {
        List<PatternItem> pattern;
        switch (lineStyle) {
            // A null pattern makes Google Maps draw a solid line.
            case SOLID:
                pattern = null;
                break;
            case DASHED:
                // DASHED repeats a 50-pixel dash and a 20-pixel gap; unlike the width, these
                // lengths are not scaled by density.
                pattern = CollectionsKt.listOf(new PatternItem[]{new com.google.android.gms.maps.model.Dash(50.0f), new com.google.android.gms.maps.model.Gap(20.0f)});
                break;
            // Any LineStyle other than SOLID and DASHED throws, because only those two have a
            // pattern.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return pattern;
    }
}
