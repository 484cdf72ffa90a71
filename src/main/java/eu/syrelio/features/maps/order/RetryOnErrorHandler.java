package eu.syrelio.features.maps.order;

import eu.syrelio.features.maps.MapsActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import wm.l_2;

import app.kotlin.m_2;

/**
 * Retry policy: each upstream error triggers a single resubscription as soon as the connection
 * state next emits.
 */
final class RetryOnErrorHandler extends m_2<ObservableSource<?>> implements l_2<Observable<Throwable>, ObservableSource<?>> {
    final MapsActivity activity;

    private static final ObservableSource castObservableSource(l_2 tmp0, Object p0) {
        xm.l_2.f(tmp0, "$tmp0");
        return (ObservableSource) tmp0.h(p0);
    }

    @Override
    public final ObservableSource<?> h(Observable<Throwable> errors) {
        xm.l_2.f(errors, "errors");
        final ErrorFallbackMapper errorFallbackMapper = new ErrorFallbackMapper(this.activity);
        // Mapping stays per error; an empty inner source drops that retry instead of ending the
        // retry stream.
        return errors.w0(error -> castObservableSource(errorFallbackMapper, error));
    }

    RetryOnErrorHandler(MapsActivity activity) {
        super(1);
        this.activity = activity;
    }
}
