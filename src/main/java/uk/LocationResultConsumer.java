/*
 * Bridges the coarse-and-fine launcher callback to Rx by passing the LocationPermissionResult to
 * the SingleEmitter as its success value. Any other type fails the cast in accept.
 */
package uk;

import io.reactivex.SingleEmitter;

import java.util.function.Consumer;

public final class LocationResultConsumer implements Consumer {

    public final SingleEmitter emitter;

    public LocationResultConsumer(SingleEmitter singleEmitter) {
        this.emitter = singleEmitter;
    }

    @Override
    public final void accept(Object obj) {
        this.emitter.onSuccess((LocationPermissionResult) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
