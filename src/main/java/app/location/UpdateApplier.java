/*
 * Final step of MapUpdatePipeline: it takes the (MapUpdate, MapView) pair built by CombineFunction
 * and calls applyMapUpdate on the map on the main-thread scheduler; invoke adapts this to
 * Function1 and returns Unit.
 */
package app.location;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UpdateApplier extends Lambda implements Function1 {
    public static final UpdateApplier INSTANCE = new UpdateApplier();

    UpdateApplier() {
        super(1);
    }

    public final void apply(Pair<MapUpdate, ? extends MapView> pair) {
        MapUpdate update = pair.component1();
        MapView mapView = pair.component2();
        Intrinsics.checkNotNull(update);
        mapView.applyMapUpdate(update);
    }

    @Override
    public Object invoke(Object obj) {
        apply((Pair) obj);
        return Unit.INSTANCE;
    }
}
