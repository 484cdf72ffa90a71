// Stand-in for Google Maps SDK's GoogleMap: keeps camera, padding, markers and lines in memory and reports
// camera moves and idling on the main thread; nothing is drawn.
package com.google.android.gms.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final View view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private float maxZoom = MAX_ZOOM;
    private final int[] padding = new int[4];
    private boolean myLocationEnabled;
    private boolean buildingsEnabled = true;
    private LocationSource locationSource;
    private Location myLocation;
    private CancelableCallback running;
    private OnCameraIdleListener idleListener;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnCameraMoveListener moveListener;
    private OnCameraMoveCanceledListener moveCanceledListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(View view) {
        this.view = view;
    }

    public interface OnCameraIdleListener { void onCameraIdle(); }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener { void onCameraMove(); }

    public interface OnCameraMoveCanceledListener { void onCameraMoveCanceled(); }

    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

    public interface OnMapLoadedCallback { void onMapLoaded(); }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public final CameraPosition getCameraPosition() { return camera; }
    public final float getMaxZoomLevel() { return maxZoom; }
    public final float getMinZoomLevel() { return MIN_ZOOM; }
    public final void setMaxZoomPreference(float zoom) { maxZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)); }
    public final UiSettings getUiSettings() { return uiSettings; }
    public final void setBuildingsEnabled(boolean enabled) { buildingsEnabled = enabled; }

    public final void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left; padding[1] = top; padding[2] = right; padding[3] = bottom;
    }

    public final Projection getProjection() {
        return new Projection(fromScreen(0, heightPx()), fromScreen(widthPx(), 0));
    }

    // The camera target sits in the middle of the padded area; screen points are view pixels.
    private double[] centerPx() {
        return new double[] {(widthPx() + padding[0] - padding[2]) / 2.0, (heightPx() + padding[1] - padding[3]) / 2.0};
    }

    double[] toScreen(LatLng point) {
        double px = worldSize(camera.zoom) * view.getResources().getDisplayMetrics().density;
        double dx = ((point.longitude - camera.target.longitude) / 360.0) * px;
        double dy = (mercatorY(point.latitude) - mercatorY(camera.target.latitude)) * px;
        double[] c = centerPx();
        return new double[] {c[0] + dx, c[1] + dy};
    }

    LatLng fromScreen(double x, double y) {
        double px = worldSize(camera.zoom) * view.getResources().getDisplayMetrics().density;
        double[] c = centerPx();
        double lng = camera.target.longitude + (x - c[0]) / px * 360.0;
        return new LatLng(latitudeOf(mercatorY(camera.target.latitude) + (y - c[1]) / px), lng);
    }

    /** A tap on the map view: the nearest marker within reach is clicked; by default the camera then moves to it. */
    void tap(float x, float y) {
        double reach = 24 * view.getResources().getDisplayMetrics().density;
        Marker hit = null;
        double best = reach;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            if (!m.isVisible()) continue;
            double[] p = toScreen(m.getPosition());
            double d = Math.hypot(p[0] - x, p[1] - y);
            if (d <= best) {
                best = d;
                hit = m;
            }
        }
        if (hit == null) return;
        if (markerClickListener == null || !markerClickListener.onMarkerClick(hit)) {
            // This move is reported as REASON_DEVELOPER_ANIMATION here, while the SDK reports a
            // marker click's move as REASON_API_ANIMATION.
            animateCamera(CameraUpdateFactory.newLatLng(hit.getPosition()));
        }
    }

    public final void moveCamera(CameraUpdate update) {
        stopAnimation();
        move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        main.post(this::idle);
    }

    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // durationMs is ignored; the SDK animates over that time.
        animateCamera(update, callback);
    }

    /** The move is applied at once; the callback and the idle listener hear of it on the main thread. */
    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        stopAnimation();
        move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        running = callback;
        main.post(() -> {
            if (running == callback) {
                running = null;
                if (callback != null) callback.onFinish();
                idle();
            }
        });
    }

    public final void stopAnimation() {
        CancelableCallback callback = running;
        running = null;
        if (callback != null) {
            if (moveCanceledListener != null) moveCanceledListener.onCameraMoveCanceled();
            callback.onCancel();
        }
    }

    private void move(CameraUpdate update, int reason) {
        CameraPosition next = update.move.from(this, camera);
        float zoom = Math.max(MIN_ZOOM, Math.min(maxZoom, next.zoom));
        camera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(reason);
        if (moveListener != null) moveListener.onCameraMove();
    }

    private void idle() {
        if (idleListener != null) idleListener.onCameraIdle();
    }

    public final Marker addMarker(MarkerOptions options) { return new Marker(markers, options); }
    public final Polyline addPolyline(PolylineOptions options) { return new Polyline(polylines, options); }

    public final void clear() {
        markers.clear();
        polylines.clear();
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) { idleListener = listener; }
    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) { moveStartedListener = listener; }
    public final void setOnCameraMoveListener(OnCameraMoveListener listener) { moveListener = listener; }
    public final void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener) { moveCanceledListener = listener; }
    public final void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    /** The map has nothing to load: it reports loaded on the main thread. */
    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) main.post(callback::onMapLoaded);
    }

    public final void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) locationSource.deactivate();
        locationSource = source;
        if (source != null && myLocationEnabled) source.activate(location -> myLocation = location);
    }

    public final boolean isMyLocationEnabled() { return myLocationEnabled; }

    public final void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        // With no source set, nothing supplies a location here, so getMyLocation stays null; the
        // SDK then uses its own provider.
        if (locationSource == null) return;
        if (enabled) locationSource.activate(location -> myLocation = location);
        else locationSource.deactivate();
    }

    @Deprecated
    public final Location getMyLocation() { return myLocationEnabled ? myLocation : null; }

    // Web Mercator, 256 dp tiles
    static double worldSize(float zoom) {
        return 256.0 * Math.pow(2.0, zoom);
    }

    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitudeOf(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    float zoomToFit(LatLngBounds bounds, int paddingPx) {
        float density = view.getResources().getDisplayMetrics().density;
        double w = Math.max(1, widthPx() - 2 * paddingPx - padding[0] - padding[2]) / density;
        double h = Math.max(1, heightPx() - 2 * paddingPx - padding[1] - padding[3]) / density;
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan < 0) lngSpan += 360.0;
        double lngFraction = lngSpan / 360.0;
        double latFraction = Math.abs(mercatorY(bounds.southwest.latitude) - mercatorY(bounds.northeast.latitude));
        double zoom = MAX_ZOOM;
        if (lngFraction > 0) zoom = Math.min(zoom, Math.log(w / (256.0 * lngFraction)) / Math.log(2));
        if (latFraction > 0) zoom = Math.min(zoom, Math.log(h / (256.0 * latFraction)) / Math.log(2));
        return (float) zoom;
    }

    private int widthPx() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int heightPx() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }
}
