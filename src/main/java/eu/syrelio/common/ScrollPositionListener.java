/*
 * Forwards each peek offset it is given as the next item of an RxJava emitter. invoke unboxes its
 * argument as a Number, and PeekingScrollObservables installs this as the manager's peek listener.
 */
package eu.syrelio.common;

import io.reactivex.ObservableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ScrollPositionListener extends Lambda implements Function1 {
    final ObservableEmitter<Integer> emitter;

    ScrollPositionListener(ObservableEmitter<Integer> observableEmitter) {
        super(1);
        this.emitter = observableEmitter;
    }

    public final void emitPosition(int position) {
        this.emitter.onNext(Integer.valueOf(position));
    }

    @Override
    public Object invoke(Object obj) {
        emitPosition(((Number) obj).intValue());
        return Unit.INSTANCE;
    }
}
