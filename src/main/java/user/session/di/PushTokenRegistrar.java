/*
 * Sends the device's push token through MessagingTokenUpdater. The token is fetched as a Maybe,
 * its value is passed to updateIfChanged, and the resulting Completable is subscribed with a
 * success log and a Crashlytics error logger. The subscription's Disposable is kept in a delegate
 * so it stays reachable after registerPushToken returns.
 */
package user.session.di;

import android.content.Context;

import messaging.TokenFetcher;
import messaging.PushToken;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import timber.log.Timber;

import signin.MessagingTokenUpdater;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;

import eu.syrelio.common.extensions.DisposableDelegate;
import eu.syrelio.common.extensions.DisposableDelegatesKt;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function1;

/**
 * Sends the current push token to the server.
 */
public final class PushTokenRegistrar {
    private final MessagingTokenUpdater pushTokenUseCase;
    /**
     * Reflection handle for the useCaseDisposable property; the delegate receives it on each
     * write, so index 0 must stay this entry.
     */
    static final KProperty<?>[] propertyDelegates = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(PushTokenRegistrar.class, "useCaseDisposable", "getUseCaseDisposable()Lio/reactivex/disposables/Disposable;", 0))};
    /**
     * Each registerPushToken call stores its new subscription here.
     */
    private final DisposableDelegate useCaseDisposableDelegate = DisposableDelegatesKt.create();
    private final Context context;

    public PushTokenRegistrar(MessagingTokenUpdater pushTokenUseCase, Context context) {
        Intrinsics.checkNotNullParameter(pushTokenUseCase, "pushTokenUseCase");
        Intrinsics.checkNotNullParameter(context, "context");
        this.pushTokenUseCase = pushTokenUseCase;
        this.context = context;
    }

    private final void setUseCaseDisposable(Disposable disposable) {
        this.useCaseDisposableDelegate.setValue(this, propertyDelegates[0], disposable);
    }
    public void registerPushToken() {
        Maybe<PushToken> tokenMaybe = TokenFetcher.INSTANCE.fetchToken(context);

        final class PushTokenSender extends Lambda implements Function1 {
            PushTokenSender() {
                super(1);
            }

            public final CompletableSource sendToken(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return pushTokenUseCase.updateIfChanged(it);
            }

            @Override
            public Object invoke(Object o) {
                // Unwraps the PushToken to its string value before handing it to the use case.
                return sendToken(((PushToken) o).getValue());
            }
        }
        Function1 sender = new PushTokenSender();
        // An empty Maybe completes without calling updateIfChanged, and onSent still runs; an
        // error from fetching or sending goes to the error logger.
        Completable tokenCompletable = tokenMaybe.flatMapCompletable(o -> invokeMapper(sender, o));

        Action onSent = () -> logSuccess();

        Function1<Throwable, Unit> errorLogger = PushTokenErrorLogger.INSTANCE;
        // Subscribing starts the work. Errors reach PushTokenErrorLogger instead of RxJava's
        // global handler, which gets errors that have no onError.
        Disposable disposable = tokenCompletable.subscribe(onSent, o -> invokeConsumer(errorLogger, o));

        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        setUseCaseDisposable(disposable);
    }

    /**
     * Adapts a Kotlin Function1 to RxJava's mapper, casting its result to CompletableSource.
     */
    private static CompletableSource invokeMapper(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (CompletableSource) tmp0.invoke(p0);
    }

    private static void logSuccess() {
        Timber.i("Sent push token to server");
    }

    private static void invokeConsumer(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

}
