package eu.syrelio.features.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;

import logging.ErrorLogger;

import app.location.MapLifecycle;
import app.location.MapLifecycleObserver;
import app.location.MapView;
import app.location.MarkerIconLoader;

import googlemap.GoogleMapView;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;

import mapmodel.CameraUpdate;
import app.location3.PointLatLng;

import kotlin.NoWhenBranchMatchedException;

import v7.c_2;
import v7.e_2;
import v7.f_2;
import v7.g_2;

import kotlin.jvm.internal.Lambda;

/**
 * Hosts the map view and exposes the ready map as a Single. The owner must forward its lifecycle
 * calls to the methods below.
 */
public class DisplayMapView extends FrameLayout {

    private final e_2 mapView;

    private PointLatLng defaultPosition;

    private final jm.g_2 lifecycleListener;

    public final MapLifecycle getLifecycleListener() {
        return (MapLifecycle) this.lifecycleListener.getValue();
    }

    private final Single<MapView> displayMap;

    public final Single<? extends MapView> getDisplayMap() {
        return this.displayMap;
    }

    public DisplayMapView(Context context, @io.a_2 AttributeSet attrs) {
        super(context, attrs);
        final class lifecycleListenerFactory extends Lambda<MapLifecycleObserver> implements wm.a_2<MapLifecycleObserver> {

            @Override
            public final MapLifecycleObserver b() {
                return new MapLifecycleObserver(DisplayMapView.this);
            }

            lifecycleListenerFactory() {
                super(0);
            }
        }
        this.lifecycleListener = jm.h_2.b(new lifecycleListenerFactory());

        DisplayMapView view = this;
        // Nothing happens until the Single is subscribed; the wrapper is built only when the
        // map-ready callback fires.
        Single<MapView> mapStream = Single.<MapView>create(emitter -> subscribeToMap(view, context, emitter))
                .L(AndroidSchedulers.mainThread())
                .j();
        this.displayMap = mapStream;
        // Zero means there is no default position, and moveToDefaultPosition then leaves the
        // camera alone.
        this.defaultPosition = PointLatLng.Companion.getZero();
        // The callback only logs which renderer was chosen; it does not change the map setup.
        f_2.b(context, f_2.a_2.LATEST, renderer -> logRenderer(renderer));
        // -1 is MATCH_PARENT for both width and height, so the map fills this frame.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        e_2 map = new e_2(context);
        map.setLayoutParams(params);
        this.mapView = map;
        this.addView(this.mapView);
    }

    private static final void logRenderer(f_2.a_2 renderer) {
        String commonRenderer;
        switch (renderer) {
            case LEGACY:
                commonRenderer = "legacy";
                break;
            case LATEST:
                commonRenderer = "latest";
                break;
            default:
                // Reached only if a renderer value appears that is not listed here.
                throw new NoWhenBranchMatchedException();
        }

        ErrorLogger.INSTANCE.logEvent("play_map_renderer", commonRenderer);
    }

    private static final void subscribeToMap(DisplayMapView view, Context context, SingleEmitter<MapView> emitter) {
        view.mapView.a(map -> onMapReady(view, context, emitter, map));
    }

    private static final void onMapReady(DisplayMapView view, Context context, SingleEmitter<MapView> emitter, c_2 map) {
        GoogleMapView googleMapView = new GoogleMapView(view.mapView, context, map, new MarkerIconLoader(context));
        // The camera is positioned before emitting, so subscribers never see the map at its unset
        // origin.
        view.moveToDefaultPosition(map, googleMapView);
        emitter.onSuccess(googleMapView);
    }

    private final void moveToDefaultPosition(c_2 map, GoogleMapView mapView) {
        PointLatLng position = this.defaultPosition;
        if (!Objects.equals(position, PointLatLng.Companion.getZero())) {
            LatLng target = map.e().a;
            // a camera still at 0,0 has not been positioned yet
            boolean unsetTarget = target.latitude == (double)0 && target.longitude == (double)0;
            if (unsetTarget) {
                // Zoom 6 on the default position, applied only while the camera target is still
                // exactly 0,0, so a restored or already moved camera is kept.
                mapView.applyCameraUpdate(new CameraUpdate.LatLngZoom(position, 6.0F, false));
            }

        }
    }

    /**
     * These forward to the wrapped map view; call each one from the matching host lifecycle
     * callback.
     */
    public final void onCreate(@io.a_2 Bundle bundle) {
        this.mapView.b(bundle);
    }

    public final void onStart() {
        this.mapView.c();
    }

    public final void onResume() {
        this.mapView.d();
    }

    public final void onPause() {
        this.mapView.e();
    }

    public final void onSaveInstanceState(Bundle outState) {
        this.mapView.f(outState);
    }

    public final void onStop() {
        this.mapView.g();
    }

    public final void onDestroy() {
        this.mapView.h();
    }

    public final PointLatLng getDefaultPosition() {
        return this.defaultPosition;
    }

    /**
     * Affects only maps that become ready after this call.
     */
    public final void setDefaultPosition(PointLatLng position) {
        this.defaultPosition = position;
    }

    public final void addMapCallback(g_2 callback) {
        this.mapView.a(callback);
    }
}
