package eu.syrelio.features.maps;

import app.location.MapView;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Caches a Single and allows lazy connection to a real source.
 * Defers the Single's emission until a map source is connected.
 *
 * <p>The cached Single replays the first emitted value to late subscribers.</p>
 */
public final class CachedSingleEmitter {

    private final Single<? extends MapView> cached;
    private SingleEmitter<MapView> emitter;

    /**
     * Constructor.
     * Creates a cached Single that captures the emitter for later forwarding.
     */
    public CachedSingleEmitter() {
        // The emitter is only captured when the first subscriber arrives, since create runs its
        // body per subscription and cache subscribes once.
        Single<MapView> created = Single.<MapView>create(emitter -> {
            Intrinsics.checkNotNullParameter(emitter, "emitter");
            this.emitter = emitter;
        }).cache();
        Intrinsics.checkNotNullExpressionValue(created, "cache(...)");
        cached = created;
    }

    /**
     * Connects to a source Single.
     * Forwards the emitted value to the cached Single.
     *
     * @param src source Single to forward values from
     */
    public final void connect(Single<? extends MapView> src) {
        Intrinsics.checkNotNullParameter(src, "src");
        // If nothing has subscribed to the cached Single yet, subscribe once so the emitter is
        // captured; both the value and a source error are forwarded.
        if (emitter == null) {
            cached.subscribe(mapView -> { }, error -> { });
        }
        src.subscribe(mapView -> emitter.onSuccess(mapView), error -> emitter.onError(error));
    }

    /**
     * Gets the cached Single.
     *
     * @return cached Single that replays the first emission
     */
    public final Single<? extends MapView> getCached() {
        // Every subscriber receives the same single value once connect forwards it.
        return cached;
    }
}
