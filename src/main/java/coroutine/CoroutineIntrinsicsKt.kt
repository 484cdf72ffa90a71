@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Creates an unintercepted coroutine that runs this suspend function with the given receiver
 * and reports its result to [completion].
 */
internal fun <R, T> (suspend R.() -> T).createCoroutineFrom(
        receiver: R, completion: Continuation<T>): Continuation<Unit> {
    // The debug probe is called before the coroutine is created, so that the coroutine reports to
    // whatever completion the probe returns.
    val intercepted = probeCoroutineCreated(completion)
    // Compiled suspend lambdas extend BaseContinuationImpl and can build their own coroutine
    // through create. Any other implementation needs the generic wrapper.
    return if (this is BaseContinuationImpl) {
        create(receiver, intercepted)
    } else {
        createCoroutineFromUnintercepted(receiver, intercepted)
    }
}

/**
 * Wraps this suspend function into a continuation that invokes it when first resumed.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <R, T> (suspend R.() -> T).createCoroutineFromUnintercepted(
        receiver: R, completion: Continuation<T>): Continuation<Unit>  =
        when (val context = completion.context) {
            // RestrictedContinuationImpl accepts only an empty context. Any other context needs
            // ContinuationImpl, which supports interception.
            EmptyCoroutineContext ->
                object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
                    // 0: not started, 1: block invoked, 2: completed
                    private var label = 0

                    override fun invokeSuspend(result: Result<Any?>): Any? =
                            when (label) {
                                0 -> {
                                    // The label moves to 1 before the block is invoked. If the
                                    // block suspends, the next resume goes to the second branch
                                    // instead of running the block again.
                                    label = 1
                                    result.getOrThrow() // rethrows if started with an exception
                                    (this@createCoroutineFromUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                                }
                                // The second resume carries the block's final result, which
                                // becomes the value passed to completion.
                                1 -> {
                                    label = 2
                                    result.getOrThrow() // result of the resumed suspension
                                }
                                else -> error("This coroutine had already completed")
                            }
                } as Continuation<Unit>
            else ->
                object : ContinuationImpl(completion as Continuation<Any?>, context) {
                    // 0: not started, 1: block invoked, 2: completed
                    private var label = 0

                    override fun invokeSuspend(result: Result<Any?>): Any? =
                            when (label) {
                                0 -> {
                                    label = 1
                                    result.getOrThrow() // rethrows if started with an exception
                                    (this@createCoroutineFromUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                                }
                                1 -> {
                                    label = 2
                                    result.getOrThrow() // result of the resumed suspension
                                }
                                else -> error("This coroutine had already completed")
                            }
                } as Continuation<Unit>
        }

/**
 * Returns the intercepted form of this continuation when it supports interception, else itself.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.interceptedOrSelf(): Continuation<T> =
        ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>
