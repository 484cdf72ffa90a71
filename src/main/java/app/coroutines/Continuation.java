/*
 * A callback that carries a coroutine's context and receives its result.
 */
package app.coroutines;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
