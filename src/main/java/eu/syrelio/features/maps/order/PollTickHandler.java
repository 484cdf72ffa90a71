/*
 * Timer callback used by VehicleQueryRepository.createDelayed: each tick pushes Unit into the
 * repository's retry subject, which re-runs the vehicle request.
 */
package eu.syrelio.features.maps.order;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class PollTickHandler extends Lambda implements Function1 {
    final VehicleQueryRepository this$0;

    public final void onTick(Long tick) {
        // The tick value itself is ignored; only its arrival matters.
        VehicleQueryRepository.getRetrySubject(this.this$0).onNext(Unit.INSTANCE);
    }

    @Override
    public Object invoke(Object tick) {
        onTick((Long) tick);
        return Unit.INSTANCE;
    }

    PollTickHandler(VehicleQueryRepository vehicleQueryRepository) {
        super(1);
        this.this$0 = vehicleQueryRepository;
    }
}
