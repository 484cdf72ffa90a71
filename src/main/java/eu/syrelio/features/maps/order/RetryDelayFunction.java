/*
 * Maps one lookup error to the signal that ends the wait before a retry.
 */
package eu.syrelio.features.maps.order;

import io.reactivex.ObservableSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RetryDelayFunction extends Lambda<ObservableSource<? extends Unit>> implements Function1<Throwable, ObservableSource<? extends Unit>> {
    final OrderMapViewModel viewModel;

    @Override
    public final ObservableSource<? extends Unit> invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // take(1) completes after the next triggerRefresh. A refresh emitted before this
        // subscription is not seen, because the signal is a PublishSubject.
        return this.viewModel.getRefreshSignal().take(1L);
    }

    RetryDelayFunction(OrderMapViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
