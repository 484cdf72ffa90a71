package eu.syrelio.features.maps.order;

import eu.syrelio.features.maps.MapsActivity;

import io.reactivex.ObservableSource;

import jm.u_2;

import validation.InternetConnection;

import wm.l_2;

import app.kotlin.m_2;

/**
 * Returns a source that emits the next connection state and then completes, which acts as the
 * retry signal.
 */
final class ErrorFallbackMapper extends m_2<ObservableSource<? extends u_2>> implements l_2<Throwable, ObservableSource<? extends u_2>> {
    final MapsActivity activity;

    @Override
    public final ObservableSource<? extends u_2> h(Throwable it) {
        xm.l_2.f(it, "it");
        // Any error leads to the same wait; the type of error is ignored.
        return new InternetConnection(this.activity).observeConnection().g0(1L).j0();
    }

    ErrorFallbackMapper(MapsActivity activity) {
        super(1);
        this.activity = activity;
    }
}
