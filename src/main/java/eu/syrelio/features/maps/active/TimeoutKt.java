/*
 * Applies an RxJava timeout given as a java.time Duration, converting it to the finest TimeUnit
 * whose long count can hold it. The public timeout method only delegates to the private helper.
 */
package eu.syrelio.features.maps.active;

import io.reactivex.Observable;

import java.time.Duration;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.jvm.internal.Intrinsics;

public final class TimeoutKt {

    private static final <T> Observable<T> timeoutWithFallback(Observable<T> observable, Duration duration) {
        Pair amount;
        // Falls back to coarser units when the duration overflows the finer one.
        try {
            try {
                // Example: a span of a few centuries exceeds a long count of nanoseconds, which
                // reaches about 292 years, so milliseconds are used. Seconds are used only when
                // milliseconds overflow too.
                amount = TuplesKt.to(duration.toNanos(), TimeUnit.NANOSECONDS);
            } catch (ArithmeticException unused) {
                amount = TuplesKt.to(duration.toMillis(), TimeUnit.MILLISECONDS);
            }
        } catch (ArithmeticException unused2) {
            amount = TuplesKt.to(duration.getSeconds(), TimeUnit.SECONDS);
        }
        // This timeout overload runs on RxJava's computation scheduler. If the next item is late,
        // the stream fails with a TimeoutException.
        Observable<T> timedOut = observable.timeout(((Number) amount.component1()).longValue(), (TimeUnit) amount.component2());
        Intrinsics.checkNotNullExpressionValue(timedOut, "timeout(...)");
        return timedOut;
    }

    public static final <T> Observable<T> timeout(Observable<T> observable, Duration duration) {
        return timeoutWithFallback(observable, duration);
    }
}
