/*
 * Adds retry-on-reconnect to a Maybe. Each upstream error is mapped to a RetryDelay publisher, and
 * retryWhen resubscribes to the source whenever that publisher emits.
 */
package validation;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import kotlin.jvm.functions.Function1;

import org.reactivestreams.Publisher;

public final class InternetRetryKt {
    /**
     * Unchecked cast: if the function returns anything other than a Publisher, a
     * ClassCastException follows.
     */
    private static Publisher invokeRetryMapper(Function1 function, Object value) {
        return (Publisher) function.invoke(value);
    }

    public static final <T> Maybe<T> retryWhenOnline(Maybe<T> maybe, InternetConnection internetConnection) {
        Function1<Flowable<Throwable>, Publisher<?>> retryHandler = errors -> {
            Function1 retryDelay = new RetryDelay(internetConnection);
            // One RetryDelay is built per retryWhen subscription and used for all of its errors.
            // flatMap lets the delays for several errors run at the same time.
            return errors.flatMap(error -> invokeRetryMapper(retryDelay, error));
        };
        return maybe.retryWhen(errors -> invokeRetryMapper(retryHandler, errors));
    }
}
