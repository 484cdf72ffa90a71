/*
 * Notification handler passed to retryWhen in QueryFetcher. Each error it receives is mapped
 * through RetryDelayFunction to the refresh signal.
 */
package eu.syrelio.features.maps.order;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Retries a failed lookup once the next refresh signal arrives.
final class RetryHandler extends Lambda<ObservableSource<?>> implements Function1<Observable<Throwable>, ObservableSource<?>> {
    final OrderMapViewModel viewModel;

    private static final ObservableSource retryOn(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (ObservableSource)function.invoke(p0);
    }

    @Override
    public final ObservableSource<?> invoke(Observable<Throwable> err) {
        Intrinsics.checkNotNullParameter(err, "err");
        Function1 delay = new RetryDelayFunction(this.viewModel);
        // switchMap drops an unfinished wait when a new error arrives, so only the newest error's
        // wait leads to a resubscription. Each wait allows one retry.
        return err.switchMap((value) -> {
            return RetryHandler.retryOn(delay, value);
        });
    }

    RetryHandler(OrderMapViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
