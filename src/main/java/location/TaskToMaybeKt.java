/*
 * Adapts a Play Services Task to an RxJava Maybe. Success emits the result, failure emits the
 * exception as an error, and cancellation completes with no value. Listeners are attached only
 * when the Maybe is subscribed, and each subscription attaches its own set to the same task.
 */
package location;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class TaskToMaybeKt {
    public static final <T> Maybe<T> toMaybe(final Task<T> task) {
        Intrinsics.checkNotNullParameter(task, "<this>");
        Maybe<T> maybe = Maybe.create(new MaybeOnSubscribe<T>() {
            @Override
            public final void subscribe(MaybeEmitter<T> maybeEmitter) {
                TaskToMaybeKt.subscribeToTask(task, maybeEmitter);
            }
        });
        Intrinsics.checkNotNullExpressionValue(maybe, "create(...)");
        return maybe;
    }

    private static final void subscribeToTask(Task task, final MaybeEmitter maybeEmitter) {
        Intrinsics.checkNotNullParameter(task, "$this_maybe");
        Intrinsics.checkNotNullParameter(maybeEmitter, "emitter");
        // A cancelled task completes the Maybe without a value
        Task observedTask = task.addOnCanceledListener(new OnCanceledListener() {
            @Override
            public final void onCanceled() {
                maybeEmitter.onComplete();
            }
        });
        final MaybeEmitterCallback maybeEmitterCallback = new MaybeEmitterCallback(maybeEmitter);
        observedTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public final void onFailure(Exception exc) {
                maybeEmitter.onError(exc);
            }
        }).addOnSuccessListener(new OnSuccessListener() {
            @Override
            public final void onSuccess(Object obj) {
                // Success goes through MaybeEmitterCallback, which throws on a null result instead
                // of emitting it.
                maybeEmitterCallback.invoke(obj);
            }
        });
    }
}
