/*
 * Turns a Play services Task into an RxJava Maybe. Nothing is registered until subscription:
 * Maybe.create runs bindTask for each subscriber, adding one listener that sends a failure's
 * exception to onError and one that sends the result to onSuccess. Each subscription adds another
 * pair of listeners to the same task. No path signals completion without a value.
 */
package messaging;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.gms.tasks.Task;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class TaskMaybeBridge {

    public static final Maybe toMaybe(Task task) {
        return createMaybe(task);
    }

    private static final <T> Maybe<T> createMaybe(Task<T> task) {
        Maybe<T> maybe = Maybe.create(emitter -> bindTask(task, emitter));
        Intrinsics.checkNotNullExpressionValue(maybe, "create(...)");
        return maybe;
    }

    private static final void bindTask(Task task, MaybeEmitter emitter) {

        Intrinsics.checkNotNullParameter(task, "$this_maybe");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // addOnFailureListener returns the task itself, so the success listener goes onto the
        // original task.
        Task errorTask = task.addOnFailureListener(it -> emitError(emitter, it));
        Function1 successCallback = new SuccessCallback(emitter);
        errorTask.addOnSuccessListener(it -> emitSuccess(successCallback, it));
    }

    private static final void emitError(MaybeEmitter emitter, Exception it) {
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(it, "it");
        emitter.onError(it);
    }
    private static final void emitSuccess(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Forwards a task result to the emitter's onSuccess and returns Unit, as Function1 requires.
     */
    static final class SuccessCallback extends Lambda implements Function1 {
        final MaybeEmitter emitter;

        SuccessCallback(MaybeEmitter emitter) {
            super(1);
            this.emitter = emitter;
        }

        public final void onSuccess(Object it) {
            emitter.onSuccess(it);
        }

        @Override
        public Object invoke(Object p1) {
            onSuccess(p1);
            return Unit.INSTANCE;
        }
    }
}
