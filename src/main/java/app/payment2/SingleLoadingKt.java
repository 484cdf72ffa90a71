/*
 * Wraps an RxJava Single so a ProgressButton shows its loading state while the work runs.
 * Subscribing turns loading on, and any termination turns it off.
 */
package app.payment2;

import eu.syrelio.common.ProgressButton;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SingleLoadingKt {
    /**
     * Entry point that delegates to attachLoading.
     */
    public static final <T> Single<T> withLoading(Single<T> single, ProgressButton progressButton) {
        return attachLoading(single, progressButton);
    }

    /**
     * Nothing happens until the returned Single is subscribed, and each subscription repeats the
     * on/off pair on the same button.
     */
    private static final <T> Single<T> attachLoading(final Single<T> single, final ProgressButton progressButton) {
        // Switches the button into its loading state when the Single is subscribed
        final class ShowLoadingOnSubscribe extends Lambda implements Function1 {
            ShowLoadingOnSubscribe() {
                super(1);
            }

            public final void showLoading(Disposable disposable) {
                progressButton.setLoading(true);
            }

            @Override
            public Object invoke(Object p1) {
                showLoading((Disposable) p1);
                return Unit.INSTANCE;
            }
        }
        Function1 showLoadingOnSubscribe = new ShowLoadingOnSubscribe();
        // doFinally runs after success, error or disposal, so the button leaves its loading state
        // even when the Single fails or is cancelled.
        Single<T> loadingSingle = single.doOnSubscribe(o -> invokeShowLoading(showLoadingOnSubscribe, o)).doFinally(() -> stopLoading(progressButton));
        Intrinsics.checkNotNullExpressionValue(loadingSingle, "doFinally(...)");
        return loadingSingle;
    }

    private static final void invokeShowLoading(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        // Passes the Disposable from doOnSubscribe to the lambda, which ignores it and only calls
        // setLoading(true).
        function1.invoke(obj);
    }

    private static final void stopLoading(ProgressButton progressButton) {
        Intrinsics.checkNotNullParameter(progressButton, "$progressButton");
        progressButton.setLoading(false);
    }
}
