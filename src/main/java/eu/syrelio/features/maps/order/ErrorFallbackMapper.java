/*
 * Maps an error to the first emission of InternetConnection.observeChanges() for the activity;
 * RetryOnErrorHandler uses this so a failed start-address stream is resubscribed only after that
 * connectivity signal.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.features.maps.MapsActivity;

import io.reactivex.ObservableSource;

import kotlin.Unit;

import validation.InternetConnection;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class ErrorFallbackMapper extends Lambda<ObservableSource<? extends Unit>> implements Function1<Throwable, ObservableSource<? extends Unit>> {
    final MapsActivity activity;

    @Override
    public final ObservableSource<? extends Unit> invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The error itself is ignored, and take(1) limits each error to a single retry trigger.
        return new InternetConnection(this.activity).observeChanges().take(1L).toObservable();
    }

    ErrorFallbackMapper(MapsActivity activity) {
        super(1);
        this.activity = activity;
    }
}
