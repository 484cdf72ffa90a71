package app.coroutines

public interface CoroutineContext {
    public operator fun <E : Element> get(key: Key2<E>): E?
    public fun <R> fold(initial: R, operation: (R, Element) -> R): R
    public operator fun plus(context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext.INSTANCE) this else // adding an empty context changes nothing
                context.fold(this) { acc, element ->
                    val removed = acc.minusKey(element.key)
                    // If the removal left nothing, the element stands alone with no wrapper.
                    if (removed === EmptyCoroutineContext.INSTANCE) {
                        element
                    } else {
                        // make sure interceptor is always last in the context
                        val interceptor = removed[ContinuationInterceptor]
                        if (interceptor == null) CombinedContext(removed, element) else {
                            val left = removed.minusKey(ContinuationInterceptor)
                            if (left === EmptyCoroutineContext.INSTANCE) CombinedContext(element, interceptor) else
                                CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
    public fun minusKey(key: Key2<*>): CoroutineContext

    /**
     * Key for the elements of [CoroutineContext]. [E] is a type of element with this key.
     */
    public interface Key2<E : Element>

    public interface Element : CoroutineContext {
        /**
         * A key of this coroutine context element.
         */
        public val key: Key2<*>

        /**
         * A single element is a context of one, and keys match by equals.
         */
        override operator fun <E : Element> get(key: Key2<E>): E? =
                @Suppress("UNCHECKED_CAST")
                if (this.key == key) this as E else null

        /**
         * Only this element is visited.
         */
        override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
                operation(initial, this)

        /**
         * Removing its own key leaves EmptyCoroutineContext; any other key leaves it unchanged.
         */
        override fun minusKey(key: Key2<*>): CoroutineContext =
                if (this.key == key) EmptyCoroutineContext.INSTANCE else this
    }
}
