package coroutines.start;

import io.Nullable;

import jm.Result;
import jm.ResultKt;

import jn.CompletedExceptionally;
import jn.JobSupportKt;

import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

import app.coroutines.Continuation;
import app.coroutines.CoroutineContext;

import coroutine.IntrinsicsKt;

import pm.DebugProbesKt;

import wm.Function2;

import app.kotlin.TypeIntrinsics;

public final class UndispatchedKt {
    /**
     * Runs the block at once on the calling thread, without dispatch. Every result goes to the
     * completion wrapped by DebugProbesKt.a.
     */
    public static final <R, T> void startUndispatched(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R r, Continuation<? super T> continuation) {
        Continuation actualCompletion = DebugProbesKt.a(continuation);
        Object result = null;
        try {
            CoroutineContext context = continuation.getContext();
            // The context's thread state is installed only for the block call and restored in
            // finally, even when the block throws.
            Object threadState = ThreadContextKt.c(context, null);
            try {
                result = ((Function2) TypeIntrinsics.c(block, 2)).invoke(r, actualCompletion);
            } finally {
                ThreadContextKt.a(context, threadState);
            }
        } catch (Throwable th) {
            // A thrown failure completes the coroutine instead of reaching the caller.
            actualCompletion.resumeWith(Result.a(ResultKt.a(th)));
            return;
        }
        // On COROUTINE_SUSPENDED the completion is not resumed here.
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            actualCompletion.resumeWith(Result.a(result));
        }
    }

    @Nullable
    public static final <T, R> Object undispatchedResult(ScopeCoroutine<? super T> $this$undispatchedResult, R r, Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        Object obj;
        try {
            obj = ((Function2) TypeIntrinsics.c(block, 2)).invoke(r, $this$undispatchedResult);
        } catch (Throwable th) {
            obj = new CompletedExceptionally(th, false, 2, null);
        }
        if (obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        Object state = $this$undispatchedResult.l0(obj);
        // The coroutine cannot finish yet, so the caller sees a suspension.
        if (state == JobSupportKt.b) {
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        if (state instanceof CompletedExceptionally) {
            // Rethrows the exception held in the final state, which need not be the one the block
            // threw.
            throw sneakyThrow(((CompletedExceptionally) state).a);
        }
        return JobSupportKt.h(state);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
