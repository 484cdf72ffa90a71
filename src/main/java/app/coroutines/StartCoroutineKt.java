/*
 * Starts a coroutine from a suspending block with receiver r. It creates the coroutine
 * unintercepted against the completion and wraps it with the context's interceptor. It then
 * resumes it with Unit so the body begins running, and results are delivered to the completion.
 */
package app.coroutines;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class StartCoroutineKt {
    public static final <R, T> void startCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> receiver$0, R r, Continuation<? super T> continuation) {
        Intrinsics.checkNotNullParameter(receiver$0, "<this>");
        Intrinsics.checkNotNullParameter(continuation, "completion");
        Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(receiver$0, r, continuation));
        intercepted.resumeWith(Unit.INSTANCE);
    }
}
