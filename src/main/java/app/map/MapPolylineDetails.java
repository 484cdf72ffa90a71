/*
 * Immutable value describing how a map polyline is drawn: its id, points, color, width, style,
 * z-index and whether it is geodesic. equals and hashCode use the same seven fields, so two
 * details built from equal inputs compare equal and hash alike. The points list is stored as
 * passed in, so equality also depends on that list's own equals.
 */
package app.map;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import app.location3.PointLatLng;

import kotlin.jvm.internal.Intrinsics;

public final class MapPolylineDetails implements MapOverlayDetails {
    private final String id;
    private final List<PointLatLng> points;
    private final int color;
    private final float width;
    private final LineStyle style;
    private final float zIndex;
    private final boolean geodesic;

    /**
     * id, points and style are checked for null, while color, width, zIndex and geodesic are
     * primitives and are taken as given.
     */
    public MapPolylineDetails(String id, List<PointLatLng> points, int color, float width, LineStyle style, float zIndex, boolean geodesic) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(points, "points");
        Intrinsics.checkNotNullParameter(style, "style");
        this.id = id;
        this.points = points;
        this.color = color;
        this.width = width;
        this.style = style;
        this.zIndex = zIndex;
        this.geodesic = geodesic;
    }

    @Override
    public String getId() {
        return id;
    }

    public final int getColor() {
        return color;
    }

    public final List<PointLatLng> getPoints() {
        return points;
    }

    public final LineStyle getStyle() {
        return style;
    }

    public final float getWidth() {
        return width;
    }

    /**
     * Compares all seven fields. Style is compared by identity, which works for enum constants,
     * and the floats use Float.compare, so NaN equals NaN but 0.0f and -0.0f are unequal.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof MapPolylineDetails)) {
            return false;
        }

        MapPolylineDetails mapPolylineDetails = (MapPolylineDetails) other;
        if (Intrinsics.areEqual(id, mapPolylineDetails.id)) {
            if (Intrinsics.areEqual(points, mapPolylineDetails.points)) {
                if (color == mapPolylineDetails.color) {
                    if (Float.compare(width, mapPolylineDetails.width) == 0) {
                        // A style mismatch exits early, and the remaining checks fall through to
                        // false if zIndex or geodesic differ.
                        if (style != mapPolylineDetails.style) {
                            return false;
                        }

                        if (Float.compare(zIndex, mapPolylineDetails.zIndex) == 0) {
                            if (geodesic == mapPolylineDetails.geodesic) {
                                return true;
                            }
                        }

                        return false;
                    }

                    return false;
                }

                return false;
            }

            return false;
        }

        return false;
    }

    public final float getZIndex() {
        return zIndex;
    }

    public final boolean isGeodesic() {
        return geodesic;
    }

    /**
     * Uses the usual 31-multiplier fold in field order. The floats go through floatToIntBits,
     * which matches the Float.compare rules in equals, and geodesic adds 1 or 0. For example, id
     * hash h with everything else zero gives h*31^6 plus the style hash times 31^2.
     */
    public int hashCode() {
        int result = id.hashCode();
        result = result * 31 + points.hashCode();
        result = result * 31 + color;
        result = result * 31 + Float.floatToIntBits(width);
        result = result * 31 + style.hashCode();
        result = result * 31 + Float.floatToIntBits(zIndex);
        result = result * 31 + (geodesic ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        String points = this.points.toString();
        return "MapPolylineDetails(id=" + id + ", points=" + points + ", color=" + color + ", width=" + width + ", style=" + style + ", zIndex=" + zIndex + ", isGeodesic=" + geodesic + ")";
    }
}
