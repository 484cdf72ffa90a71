/*
 * Exposes broadcasts that match an IntentFilter as an Observable of Intents tied to an Activity.
 * Each subscription registers its own EmitterReceiver with the activity and unregisters it when
 * the subscription is disposed. The stream never completes on its own.
 */
package eu.syrelio.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposables;
import kotlin.jvm.internal.Intrinsics;

public final class ReceiverRegistry {
    public static final Observable<Intent> broadcastIntents(Activity activity, IntentFilter intentFilter) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(intentFilter, "intentFilter");
        Observable<Intent> observable = Observable.create(emitter -> registerEmitterReceiver(activity, intentFilter, emitter));
        Intrinsics.checkNotNullExpressionValue(observable, "create(...)");
        return observable;
    }

    private static final void registerEmitterReceiver(Activity activity, IntentFilter intentFilter, ObservableEmitter<Intent> emitter) {
        Intrinsics.checkNotNullParameter(activity, "$this_broadcast");
        Intrinsics.checkNotNullParameter(intentFilter, "$intentFilter");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // An emitter that is already disposed gets no receiver registered at all.
        if (emitter.isDisposed()) {
            return;
        }
        final EmitterReceiver emitterReceiver = new EmitterReceiver(emitter);
        activity.registerReceiver(emitterReceiver, intentFilter);
        // Disposal unregisters exactly this receiver through the activity captured here.
        emitter.setDisposable(Disposables.fromAction(() -> unregisterEmitterReceiver(activity, emitterReceiver)));
    }

    private static final void unregisterEmitterReceiver(Activity activity, EmitterReceiver emitterReceiver) {
        Intrinsics.checkNotNullParameter(activity, "$this_broadcast");
        Intrinsics.checkNotNullParameter(emitterReceiver, "$receiver");
        activity.unregisterReceiver(emitterReceiver);
    }
}
