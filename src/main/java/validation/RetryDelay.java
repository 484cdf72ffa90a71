/*
 * Maps one error to the publisher that InternetRetryKt hands to retryWhen. It waits for the first
 * value from internetConnection.observeChanges and then concatenates a source built from the
 * error.
 */
package validation;

import io.reactivex.Flowable;
import io.reactivex.MaybeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.reactivestreams.Publisher;

final class RetryDelay extends Lambda<Publisher<? extends Unit>> implements Function1<Throwable, Publisher<? extends Unit>> {

    final InternetConnection internetConnection;

    RetryDelay(InternetConnection internetConnection) {
        // super(1) sets the Kotlin Lambda's arity to one, matching Function1.
        super(1);
        this.internetConnection = internetConnection;
    }

    private static void reportError(Throwable error, MaybeObserver observer) {
        Flowable.error(error);
    }

    @Override
    public final Publisher<? extends Unit> invoke(Throwable error) {
        // firstElement keeps only the first connectivity change, so each error gives at most one
        // retry signal from this source.
        return internetConnection.observeChanges().firstElement().concatWith(observer -> reportError(error, observer));
    }
}
