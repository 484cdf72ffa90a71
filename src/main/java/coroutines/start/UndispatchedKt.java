/*
 * Runs coroutine blocks directly on the calling thread. startUndispatched reports every outcome to
 * a probed completion. undispatchedResult instead finishes a ScopeCoroutine itself and returns its
 * value, the suspension sentinel, or the thrown cause.
 */
package coroutines.start;

import org.jetbrains.annotations.Nullable;

import kotlin.ResultKt;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;

import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

import app.coroutines.Continuation;
import app.coroutines.CoroutineContext;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.TypeIntrinsics;

public final class UndispatchedKt {
    /**
     * Runs the block at once on the calling thread, without dispatch. Every result goes to the
     * completion wrapped by DebugProbesKt.probeCoroutineCreated.
     */
    public static final <R, T> void startUndispatched(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R r, Continuation<? super T> continuation) {
        Continuation actualCompletion = DebugProbesKt.probeCoroutineCreated(continuation);
        Object result = null;
        try {
            CoroutineContext context = continuation.getContext();
            // Installs the context's thread-local state before the block runs. The finally below
            // restores it even when the block throws.
            Object threadState = ThreadContextKt.updateThreadContext(context, null);
            try {
                result = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(r, actualCompletion);
            } finally {
                ThreadContextKt.restoreThreadContext(context, threadState);
            }
        } catch (Throwable th) {
            // A thrown error becomes a failure result for the completion; the return skips the
            // normal delivery below, so the completion is resumed only once here.
            actualCompletion.resumeWith(ResultKt.createFailure(th));
            return;
        }
        // When the block suspended, it resumes the completion itself later; only a value that came
        // back at once is delivered here.
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            actualCompletion.resumeWith(result);
        }
    }

    @Nullable
    public static final <T, R> Object undispatchedResult(ScopeCoroutine<? super T> $this$undispatchedResult, R r, Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        Object obj;
        try {
            // The scope coroutine itself is the continuation, so the block's later results
            // complete it directly.
            obj = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(r, $this$undispatchedResult);
        } catch (Throwable th) {
            // Exceptions are turned into a completion state rather than propagated, so they pass
            // through makeCompletingOnce like any other result.
            obj = new CompletedExceptionally(th, false);
        }
        if (obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        // Completes the scope with the result. If the returned state is still waiting for
        // children, the caller suspends; an exceptional final state throws its cause; otherwise
        // the unboxed value is returned.
        Object state = $this$undispatchedResult.makeCompletingOnce$kotlinx_coroutines_core(obj);
        if (state == JobSupportKt.COMPLETING_WAITING_CHILDREN) {
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        if (state instanceof CompletedExceptionally) {
            throw sneakyThrow(((CompletedExceptionally) state).cause);
        }
        return JobSupportKt.unboxState(state);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
