/*
 * Function adapter that passes its single argument to a MaybeEmitter as the success value and
 * returns Unit.
 */
package location;

import io.reactivex.MaybeEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MaybeEmitterCallback extends Lambda implements Function1 {
    final MaybeEmitter emitter;

    MaybeEmitterCallback(MaybeEmitter maybeEmitter) {
        super(1);
        this.emitter = maybeEmitter;
    }

    public final void emitSuccess(Object t) {
        MaybeEmitter maybeEmitter = this.emitter;
        // A null value throws NullPointerException here before reaching onSuccess, because a Maybe
        // cannot emit null.
        Intrinsics.checkNotNull(t);
        maybeEmitter.onSuccess(t);
    }

    @Override
    public Object invoke(Object p1) {
        emitSuccess(p1);
        return Unit.INSTANCE;
    }
}
