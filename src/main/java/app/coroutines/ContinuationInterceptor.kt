/*
 * Defines the context element stored under the Key companion. Its get and minusKey also accept
 * polymorphic AbstractCoroutineContextKey keys, using isSubKey and tryCast.
 */
package app.coroutines

public interface ContinuationInterceptor : CoroutineContext.Element {
    /**
     * The key that defines *the* context interceptor.
     */
    companion object Key : CoroutineContext.Key2<ContinuationInterceptor>

    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    public fun releaseInterceptedContinuation(continuation: Continuation<*>)

    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key2<E>): E? =
        @Suppress("UNCHECKED_CAST")
        if (key is AbstractCoroutineContextKey<*, *>)
            /**
             * A polymorphic key finds this element only when isSubKey accepts this element's key
             * and tryCast also accepts it.
             */
            if (key.isSubKey(this.key)) key.tryCast(this) as? E else null
        else
            if (ContinuationInterceptor === key) this as E else null

    override fun minusKey(key: CoroutineContext.Key2<*>): CoroutineContext =
        if (key is AbstractCoroutineContextKey<*, *>)
            /**
             * The element is dropped to the empty context only when both polymorphic checks pass;
             * otherwise the context is returned unchanged.
             */
            if (key.isSubKey(this.key) && key.tryCast(this) != null) EmptyCoroutineContext.INSTANCE else this
        else
            if (ContinuationInterceptor === key) EmptyCoroutineContext.INSTANCE else this
}
