/*
 * Builds the trigger stream that ordersSource's repeatWhen listens to; each item re-runs the
 * fetch. The completion notifications passed in are not used. Instead, each refresh signal
 * re-fetches at once, and the RepeatSourceMapper timer adds scheduled triggers. startWith(Unit)
 * starts a schedule immediately, and switchMap drops the old schedule on every refresh. Disposal
 * is logged.
 */
package app.order.active;

import app.logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RepeatSignalMapper extends Lambda<ObservableSource<?>> implements Function1<Observable<Object>, ObservableSource<?>> {
    final ActiveOrderRepository repository;

    RepeatSignalMapper(ActiveOrderRepository activeOrderRepository) {
        super(1);
        this.repository = activeOrderRepository;
    }

    private static final ObservableSource invoke$lambda$0(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (ObservableSource) $tmp0.invoke(o);
    }

    private static final void invoke$lambda$1() {
        Logger.log("ActiveOrder repeat cancelled");
    }

    @Override
    public final ObservableSource<?> invoke(Observable<Object> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Observable observable = ActiveOrderRepository.access$getRefreshSignal(this.repository).startWith(Unit.INSTANCE);
        Function1 mapper = new RepeatSourceMapper(this.repository);
        Observable repeatSource = observable.switchMap(o -> invoke$lambda$0(mapper, o));
        // cast lets Unit refresh signals and Long timer ticks share one stream type.
        return ActiveOrderRepository.access$getRefreshSignal(this.repository).cast(Object.class).mergeWith(repeatSource).doOnDispose(() -> invoke$lambda$1());
    }
}
