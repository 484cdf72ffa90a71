/*
 * Logs, when the ten-minute polling interval in scheduleRepeat is subscribed, how many minutes
 * remain until the next poll. That interval runs when there are no orders or no order has an
 * appointment time.
 */
package app.order.active;

import app.logging.Logger;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOrdersRepeatLogger extends Lambda implements Function1 {
    final int minutes;

    NoOrdersRepeatLogger(int minutes) {
        super(1);
        this.minutes = minutes;
    }

    public final void invoke(Disposable disposable) {
        Logger.log("ActiveOrder repeat in " + this.minutes + "m (no orders)");
    }

    @Override
    public Object invoke(Object o) {
        invoke((Disposable) o);
        return Unit.INSTANCE;
    }
}
