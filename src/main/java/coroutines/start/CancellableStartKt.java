/*
 * Starts coroutines in cancellable mode. The continuation is intercepted and resumed through
 * DispatchedContinuationKt with Unit. If starting throws, handleCoroutineException first resumes
 * the given completion with the failure and then rethrows the same Throwable. The caller therefore
 * sees the error both at the completion and as an exception.
 */
package coroutines.start;

import org.jetbrains.annotations.Nullable;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import app.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CancellableStartKt {
    /**
     * The failure goes to fatalCompletion, not to the continuation being resumed. The resume call
     * leaves its remaining parameter at its default.
     */
    public static final void resumeCancellable(Continuation<? super Unit> continuation, Continuation<?> fatalCompletion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            DispatchedContinuationKt.resumeCancellableWith$default(intercepted, Unit.INSTANCE, null, 2, null);
        } catch (Throwable th) {
            handleCoroutineException(fatalCompletion, th);
        }
    }

    // Completes the continuation with the failure, then rethrows it unchanged.
    private static final void handleCoroutineException(Continuation<?> continuation, Throwable th) {
        continuation.resumeWith(ResultKt.createFailure(th));
        throw sneakyThrow(th);
    }

    public static /* synthetic */ void startCoroutineCancellable$default(Function2 function2, Object obj, Continuation continuation, Function1 function1, int i, Object obj2) {
        // Bit 4 of the mask marks the cancellation handler as omitted. For example, i = 4 forces
        // function1 to null even if one was passed, while i = 0 keeps it.
        if ((i & 4) != 0) {
            function1 = null;
        }
        startCoroutineCancellable(function2, obj, continuation, function1);
    }

    public static final <R, T> void startCoroutineCancellable(Function2<? super R, ? super Continuation<? super T>, ? extends Object> receiver$0, R r, Continuation<? super T> continuation, @Nullable Function1<? super Throwable, Unit> function1) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(receiver$0, r, continuation));
            // The optional handler function1 is handed on to resumeCancellableWith together with
            // the start value Unit.
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, function1);
        } catch (Throwable th) {
            handleCoroutineException(continuation, th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
