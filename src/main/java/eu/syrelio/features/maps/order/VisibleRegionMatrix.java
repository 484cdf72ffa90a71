/*
 * Maintains an android Matrix that maps the map's visible region onto the part of the view inside
 * the display insets. updateVisibleRegion turns the four corner coordinates into Mercator latitude
 * and plain longitude, then rescales each axis to 0..1 over the corners' range. computeMatrix then
 * fits those four points to the inset rectangle with setPolyToPoly. normalizedLatitude and
 * normalizedLongitude place other coordinates in the same 0..1 space so the matrix can map them,
 * and toLatLng runs the path backwards. computeMatrix can be called again alone when the view size
 * or insets change, but it does nothing until a region has been set.
 */
package eu.syrelio.features.maps.order;

import android.graphics.Matrix;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.location3.DisplayInsets;
import app.location3.PointLatLng;

import java.util.Arrays;

import app.location.VisibleRegion;

import kotlin.jvm.internal.Intrinsics;

public final class VisibleRegionMatrix {
    /**
     * Starts as identity and is reset to identity when fitting fails; getMatrix returns this same
     * instance.
     */
    private final Matrix matrix = new Matrix();
    private final View view;

    public VisibleRegionMatrix(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    // Mercator projection of a latitude, up to a constant factor.
    private final double mercatorY(double latitude) {
        // Latitude 0 gives ln(tan(π/4)) = 0, and latitude 45 gives ln(tan(3π/8)) ≈ 0.881.
        return Math.log(Math.tan(((latitude / 360) + 0.25d) * Math.PI));
    }

    // Four corner values, rescaled to 0..1 over their own min..max range.
    private static final class ProjectionRange {
        /**
         * False after setValues, so the next read rescales the values in place; until then values
         * holds raw input, and after that it holds 0..1 results.
         */
        private boolean normalized;
        private double min = 1.0d;
        private double[] values = new double[4];
        private double span = 1.0d;

        /**
         * Every reader calls this first, so setValues can be called freely and the rescaling runs
         * once per new set of values.
         */
        private final void ensureNormalized() {
            if (this.normalized) {
                return;
            }
            normalizeRange();
        }

        public final float getNormalized(int index) {
            ensureNormalized();
            return (float) this.values[index];
        }

        public final float normalize(double value) {
            ensureNormalized();
            // With min 10 and span 4, a value of 12 gives 0.5; values outside the corners' range
            // fall below 0 or above 1.
            return (float) ((value - this.min) / this.span);
        }

        public final double denormalize(float value) {
            ensureNormalized();
            // Reverses normalize: with min 10 and span 4, 0.5 gives back 12.
            return this.min + value * this.span;
        }

        /**
         * Finds the min and max of the four raw values and rescales them in place; longitudes 8,
         * 10, 10, 8 become 0, 1, 1, 0 with min 8 and span 2. Run it only through ensureNormalized,
         * because a second run treats the 0..1 results as raw input and sets min to 0 and span to
         * 1.
         */
        public final void normalizeRange() {
            double[] values = this.values;
            double min = values[0];
            double max = values[0];
            for (int i = 1; i < 4; i++) {
                double value = this.values[i];
                if (value < min) {
                    min = value;
                }
                if (value > max) {
                    max = value;
                }
            }
            double span = max - min;
            for (int i = 0; i < 4; i++) {
                double[] normalizedValues = this.values;
                normalizedValues[i] = (normalizedValues[i] - min) / span;
            }
            this.min = min;
            this.span = span;
            this.normalized = true;
        }

        /**
         * updateVisibleRegion passes far-left, far-right, near-right and near-left in that order,
         * so index i here is corner i of the source quad.
         */
        public final void setValues(double p0, double p1, double p2, double p3) {
            this.normalized = false;
            double[] values = this.values;
            values[0] = p0;
            values[1] = p1;
            values[2] = p2;
            values[3] = p3;
        }
    }

    /**
     * One range per axis: latitudes in Mercator units, longitudes in degrees.
     */
    private ProjectionRange latitudeRange = new ProjectionRange();

    private ProjectionRange longitudeRange = new ProjectionRange();

    /**
     * Corners as x,y pairs in normalized map space, in the same order as the target rectangle's
     * corners.
     */
    private final float[] sourcePoints = new float[8];

    private final float[] targetPoints = new float[8];

    public final boolean updateVisibleRegion(VisibleRegion visibleRegion, DisplayInsets displayInsets) {
        Intrinsics.checkNotNullParameter(visibleRegion, "visibleRegion");
        Intrinsics.checkNotNullParameter(displayInsets, "displayInsets");
        // Set first so that the computeMatrix call below does not return early.
        this.hasVisibleRegion = true;
        this.latitudeRange.setValues(mercatorY(visibleRegion.getFarLeft().getLatitude()), mercatorY(visibleRegion.getFarRight().getLatitude()), mercatorY(visibleRegion.getNearRight().getLatitude()), mercatorY(visibleRegion.getNearLeft().getLatitude()));
        this.longitudeRange.setValues(visibleRegion.getFarLeft().getLongitude(), visibleRegion.getFarRight().getLongitude(), visibleRegion.getNearRight().getLongitude(), visibleRegion.getNearLeft().getLongitude());
        // x is normalized longitude and y normalized Mercator latitude; corner i pairs with target
        // corner i, so far-left lands on the inset top-left.
        setQuadCorners(this.sourcePoints, this.longitudeRange.getNormalized(0), this.latitudeRange.getNormalized(0), this.longitudeRange.getNormalized(1), this.latitudeRange.getNormalized(1), this.longitudeRange.getNormalized(2), this.latitudeRange.getNormalized(2), this.longitudeRange.getNormalized(3), this.latitudeRange.getNormalized(3));
        return computeMatrix(displayInsets);
    }

    private final void setQuadCorners(float[] points, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        Intrinsics.checkNotNullParameter(points, "<this>");
        points[0] = x1;
        points[1] = y1;
        points[2] = x2;
        points[3] = y2;
        points[4] = x3;
        points[5] = y3;
        points[6] = x4;
        points[7] = y4;
    }

    private final void setRectCorners(float[] points, float left, float top, float right, float bottom) {
        Intrinsics.checkNotNullParameter(points, "<this>");
        // The order is top-left, top-right, bottom-right, bottom-left, matching the source quad.
        setQuadCorners(points, left, top, right, top, right, bottom, left, bottom);
    }

    public final float normalizedLatitude(double latitude) {
        // The result lies in the same space as sourcePoints, so the matrix maps it to view pixels;
        // it is meaningful only after updateVisibleRegion.
        return this.latitudeRange.normalize(mercatorY(latitude));
    }

    public final float normalizedLongitude(double longitude) {
        return this.longitudeRange.normalize(longitude);
    }

    /**
     * The map point under the view point (x, y): the inverse of the matrix and of the normalizing.
     */
    public final PointLatLng toLatLng(float x, float y) {
        Matrix inverse = new Matrix();
        this.matrix.invert(inverse);
        float[] points = {x, y};
        inverse.mapPoints(points);
        double mercator = this.latitudeRange.denormalize(points[1]);
        // Reverses mercatorY: atan(exp(m))/π − 0.25, times 360, so m = 0 gives latitude 0.
        double latitude = ((Math.atan(Math.exp(mercator)) / Math.PI) - 0.25d) * 360;
        return new PointLatLng(latitude, this.longitudeRange.denormalize(points[0]));
    }

    public final Matrix getMatrix() {
        return this.matrix;
    }

    /**
     * Becomes true on the first updateVisibleRegion and is never cleared; until then computeMatrix
     * returns false and leaves the matrix untouched.
     */
    private boolean hasVisibleRegion;

    public final boolean computeMatrix(DisplayInsets displayInsets) {
        Intrinsics.checkNotNullParameter(displayInsets, "displayInsets");
        if (!this.hasVisibleRegion) {
            return false;
        }
        // The view size is read on each call, so calling again after layout picks up the current
        // size; before layout, an Android view reports 0.
        float width = this.view.getWidth();
        float height = this.view.getHeight();
        // A 1080×1920 view with insets left 0, top 200, right 0 and bottom 300 gives the rectangle
        // from 0,200 to 1080,1620.
        setRectCorners(this.targetPoints, displayInsets.left, displayInsets.top, width - displayInsets.right, height - displayInsets.bottom);
        // With four point pairs this fits a perspective transform, and it returns false when no
        // transform fits the points.
        boolean polyToPoly = this.matrix.setPolyToPoly(this.sourcePoints, 0, this.targetPoints, 0, 4);
        if (!polyToPoly) {
            // On failure the matrix goes back to identity, the inputs are logged together with a
            // recorded non-fatal exception, and false is returned to the caller.
            this.matrix.reset();
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            Intrinsics.checkNotNullExpressionValue(crashlytics, "getInstance(...)");
            crashlytics.log("Matrix setup failed");
            crashlytics.log("displayInsets: " + displayInsets);
            String arrays = Arrays.toString(this.sourcePoints);
            Intrinsics.checkNotNullExpressionValue(arrays, "toString(this)");
            crashlytics.log("source: " + arrays);
            String arrays2 = Arrays.toString(this.targetPoints);
            Intrinsics.checkNotNullExpressionValue(arrays2, "toString(this)");
            crashlytics.log("target: " + arrays2);
            crashlytics.recordException(new IllegalStateException("Map projection failed"));
        }
        return polyToPoly;
    }
}
