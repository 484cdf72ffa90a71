/*
 * repeatWhen handler for VehicleQueryRepository's vehicle request: it ignores the completion
 * notifications it receives and returns the repository's retry subject instead.
 */
package eu.syrelio.features.maps.order;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SubjectSignalMapper extends Lambda<ObservableSource<?>>
        implements Function1<Observable<Object>, ObservableSource<?>> {
    final VehicleQueryRepository this$0;

    @Override
    public final ObservableSource<?> invoke(Observable<Object> observable) {
        Intrinsics.checkNotNullParameter(observable, "it");
        // So a completed request stays idle until a retry signal arrives, instead of repeating
        // immediately.
        return VehicleQueryRepository.getRetrySubject(this.this$0);
    }

    SubjectSignalMapper(VehicleQueryRepository vehicleQueryRepository) {
        super(1);
        this.this$0 = vehicleQueryRepository;
    }
}
