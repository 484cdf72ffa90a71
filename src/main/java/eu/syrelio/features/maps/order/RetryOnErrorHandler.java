/*
 * Builds the retryWhen handler for the start-address stream. Every upstream error is mapped
 * through ErrorFallbackMapper to one internet-connection change, and each such emission makes
 * retryWhen resubscribe. As a result, failures wait for a connectivity change instead of ending
 * the stream.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.features.maps.MapsActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class RetryOnErrorHandler extends Lambda<ObservableSource<?>> implements Function1<Observable<Throwable>, ObservableSource<?>> {
    final MapsActivity activity;

    private static final ObservableSource castObservableSource(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (ObservableSource) tmp0.invoke(p0);
    }

    @Override
    public final ObservableSource<?> invoke(Observable<Throwable> errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        final ErrorFallbackMapper errorFallbackMapper = new ErrorFallbackMapper(this.activity);
        // flatMap lets each error wait for its own connectivity signal; if that signal stream
        // completes without emitting, no retry is triggered for that error.
        return errors.flatMap(error -> castObservableSource(errorFallbackMapper, error));
    }

    RetryOnErrorHandler(MapsActivity activity) {
        super(1);
        this.activity = activity;
    }
}
