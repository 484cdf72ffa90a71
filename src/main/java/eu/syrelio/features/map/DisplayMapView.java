/*
 * Hosts a Google Maps MapView that fills this FrameLayout and exposes the map as a cached Single
 * of a MapPresenter. On first subscription the Single asks for the GoogleMap on the main thread,
 * builds the presenter, and moves the camera to defaultPosition when a position is set and the
 * camera is still at 0,0; then it emits. The cache lets later subscribers get the same presenter
 * without a new map request. The host must forward its lifecycle calls to this view, from onCreate
 * through onDestroy, for the inner map to work. A MapLifecycleObserver for this view is built
 * lazily on the first getLifecycleListener call.
 */
package eu.syrelio.features.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;

import app.analytics.CrashLogger;

import app.location.MapLifecycle;
import app.location.MapLifecycleObserver;
import app.location.MapView;
import app.location.MarkerIconLoader;

import map.view.MapPresenter;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;

import app.location3.CameraUpdates;
import app.location3.Zoom;
import app.location3.PointLatLng;

import kotlin.NoWhenBranchMatchedException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;

import kotlin.jvm.internal.Lambda;

public class DisplayMapView extends FrameLayout {

    private final com.google.android.gms.maps.MapView mapView;

    /**
     * PointLatLng zero means there is no default. It only takes effect if set before the map
     * becomes ready.
     */
    private PointLatLng defaultPosition;

    /**
     * A Kotlin Lazy, so the observer is only created on its first read.
     */
    private final kotlin.Lazy lifecycleListener;

    public final MapLifecycle getLifecycleListener() {
        return (MapLifecycle) this.lifecycleListener.getValue();
    }

    private final Single<MapView> displayMap;

    public final Single<? extends MapView> getDisplayMap() {
        return this.displayMap;
    }

    public DisplayMapView(Context context, @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        final class LifecycleListenerFactory extends Lambda<MapLifecycleObserver> implements kotlin.jvm.functions.Function0<MapLifecycleObserver> {

            @Override
            public final MapLifecycleObserver invoke() {
                return new MapLifecycleObserver(DisplayMapView.this);
            }

            LifecycleListenerFactory() {
                super(0);
            }
        }
        this.lifecycleListener = kotlin.LazyKt.lazy(new LifecycleListenerFactory());

        // getMapAsync must be called on the main thread, hence subscribeOn. Because of cache, the
        // map is requested once and its presenter is replayed to every subscriber.
        this.displayMap = Single.<MapView>create(emitter -> subscribeToMap(this, context, emitter))
                .subscribeOn(AndroidSchedulers.mainThread())
                .cache();
        this.defaultPosition = PointLatLng.Companion.getZero();
        // Requests the latest renderer; the callback records which renderer the SDK actually
        // chose.
        MapsInitializer.initialize(context, MapsInitializer.Renderer.LATEST, renderer -> logRenderer(renderer));
        // The inner map fills this layout in both directions.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        com.google.android.gms.maps.MapView map = new com.google.android.gms.maps.MapView(context);
        map.setLayoutParams(params);
        this.mapView = map;
        this.addView(this.mapView);
    }

    private static final void logRenderer(MapsInitializer.Renderer renderer) {
        String commonRenderer;
        switch (renderer) {
            case LEGACY:
                commonRenderer = "legacy";
                break;
            case LATEST:
                commonRenderer = "latest";
                break;
            default:
                // Reached only if the renderer enum has a value besides LEGACY and LATEST.
                throw new NoWhenBranchMatchedException();
        }

        // The renderer name is stored as a crash-report key for later crash reports.
        CrashLogger.instance.setKey("play_map_renderer", commonRenderer);
    }

    private static final void subscribeToMap(DisplayMapView view, Context context, SingleEmitter<MapView> emitter) {
        view.mapView.getMapAsync(map -> onMapReady(view, context, emitter, map));
    }

    private static final void onMapReady(DisplayMapView view, Context context, SingleEmitter<MapView> emitter, GoogleMap map) {
        // The presenter is what the Single emits as the MapView.
        MapPresenter presenter = new MapPresenter(view.mapView, context, map, new MarkerIconLoader(context));
        view.moveToDefaultPosition(map, presenter);
        emitter.onSuccess(presenter);
    }

    private final void moveToDefaultPosition(GoogleMap map, MapPresenter presenter) {
        PointLatLng position = this.defaultPosition;
        // A zero default position skips camera setup entirely.
        if (!Objects.equals(position, PointLatLng.Companion.getZero())) {
            LatLng target = map.getCameraPosition().target;
            // a camera still at 0,0 has not been positioned yet
            boolean unsetTarget = target.latitude == (double)0 && target.longitude == (double)0;
            if (unsetTarget) {
                // Moves to the default position at an exact zoom of 6.
                presenter.moveCamera(new CameraUpdates.MoveTo(position, new Zoom.Exact(6.0F), false));
            }

        }
    }

    public final void onCreate(@org.jetbrains.annotations.Nullable Bundle bundle) {
        this.mapView.onCreate(bundle);
    }

    public final void onStart() {
        this.mapView.onStart();
    }

    public final void onResume() {
        this.mapView.onResume();
    }

    public final void onPause() {
        this.mapView.onPause();
    }

    public final void onSaveInstanceState(Bundle outState) {
        this.mapView.onSaveInstanceState(outState);
    }

    public final void onStop() {
        this.mapView.onStop();
    }

    public final void onDestroy() {
        this.mapView.onDestroy();
    }

    public final PointLatLng getDefaultPosition() {
        return this.defaultPosition;
    }

    /**
     * Only affects a map that is not yet ready, since the camera move happens once when the cached
     * Single first runs.
     */
    public final void setDefaultPosition(PointLatLng position) {
        this.defaultPosition = position;
    }

    public final void addMapCallback(OnMapReadyCallback callback) {
        // Registers an extra callback on the inner map, separate from the displayMap Single.
        this.mapView.getMapAsync(callback);
    }
}
