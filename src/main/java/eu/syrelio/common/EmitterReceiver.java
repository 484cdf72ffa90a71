/*
 * Broadcast receiver that forwards each Intent it receives to an RxJava emitter as the next item.
 * It never completes the stream or signals an error on it; ReceiverRegistry creates it and
 * unregisters it.
 */
package eu.syrelio.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.ObservableEmitter;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public final class EmitterReceiver extends BroadcastReceiver {
    final ObservableEmitter<Intent> emitter;

    EmitterReceiver(ObservableEmitter<Intent> observableEmitter) {
        this.emitter = observableEmitter;
    }

    @Override
    public void onReceive(@Nullable Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        this.emitter.onNext(intent);
    }
}
