/*
 * For one refresh trigger, follows ordersReplay and switches to the timer OrdersRepeatDelayMapper
 * builds for each result. The replay's first item, Empty at start or the cached result, gives a
 * schedule right away. A nested switchMap in RepeatSignalMapper sits above this one, so a new
 * result or a new refresh drops the previous timer and one schedule runs at a time.
 */
package app.order.active;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RepeatSourceMapper extends Lambda<ObservableSource<? extends Long>>
        implements Function1<Unit, ObservableSource<? extends Long>> {
    final ActiveOrderRepository repository;

    RepeatSourceMapper(ActiveOrderRepository activeOrderRepository) {
        super(1);
        this.repository = activeOrderRepository;
    }

    private static final ObservableSource invoke$lambda$0(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (ObservableSource) $tmp0.invoke(o);
    }

    @Override
    public final ObservableSource<? extends Long> invoke(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Observable observable = ActiveOrderRepository.access$getOrdersReplay(this.repository);
        Function1 mapper = new OrdersRepeatDelayMapper(this.repository);
        return observable.switchMap(o -> invoke$lambda$0(mapper, o));
    }
}
