/*
 * Logs, when the timed repeat interval is subscribed, the first delay in milliseconds and the
 * target time in ISO local date-time. The delay passed in is already clamped to one minute, so the
 * logged time may lie in the past.
 */
package app.order.active;

import app.logging.Logger;

import io.reactivex.disposables.Disposable;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RepeatTimeLogger extends Lambda implements Function1 {
    final ZonedDateTime repeatAt;
    final long delay;

    RepeatTimeLogger(ZonedDateTime zonedDateTime, long delay) {
        super(1);
        this.repeatAt = zonedDateTime;
        this.delay = delay;
    }

    public final void invoke(Disposable disposable) {
        String formatted = this.repeatAt.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
        Logger.log("ActiveOrder repeat in " + this.delay + "ms, at " + formatted);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Disposable) o);
        return Unit.INSTANCE;
    }
}
