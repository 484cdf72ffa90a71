/*
 * Fills the analytics parameters Bundle with its "result" key set to the given string.
 * LocationRationaleCallbacks passes "continue" or "cancel". The untyped invoke casts its argument
 * to Bundle and returns Unit, as Function1 requires.
 */
package uk;

import android.os.Bundle;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class RationaleResultTracker extends Lambda implements Function1 {
    final String result;

    RationaleResultTracker(String result) {
        super(1);
        this.result = result;
    }

    public final void invoke(Bundle $this$track) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$track, "$this$track");
        $this$track.putString("result", result);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Bundle) o);
        return Unit.INSTANCE;
    }
}
