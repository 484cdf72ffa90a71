/*
 * Bridges the fine-location launcher callback to Rx by passing the received Boolean to the
 * SingleEmitter as the Single's success value. Passing a value that is not a Boolean fails the
 * cast in accept.
 */
package uk;

import io.reactivex.SingleEmitter;

import java.util.function.Consumer;

public final class FineLocationResultConsumer implements Consumer {

    public final SingleEmitter emitter;

    public FineLocationResultConsumer(SingleEmitter singleEmitter) {
        this.emitter = singleEmitter;
    }

    @Override
    public final void accept(Object obj) {
        FineLocationPermissionKt.emitResult(this.emitter, (Boolean) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
