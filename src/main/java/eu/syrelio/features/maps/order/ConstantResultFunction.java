/*
 * Function that ignores its Unit argument and returns the resource captured at construction.
 * ResultRefresher maps each refresh signal through it, so every refresh re-emits the same search
 * result.
 */
package eu.syrelio.features.maps.order;

import app.resource.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ConstantResultFunction extends Lambda implements Function1 {
    final Resource result;

    ConstantResultFunction(Resource result) {
        super(1);
        this.result = result;
    }

    @Override
    public Object invoke(Object p1) {
        return this.invoke((Unit)p1);
    }

    public final Resource invoke(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return this.result;
    }
}
