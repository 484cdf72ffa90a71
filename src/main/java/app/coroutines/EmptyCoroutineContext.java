/*
 * The empty coroutine context, shared as one singleton. It acts as the identity for plus, returns
 * null from every get, and returns itself from minusKey. fold hands back the initial value without
 * calling the operation.
 */
package app.coroutines;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    private EmptyCoroutineContext() {
    }

    /**
     * Deserialization goes through readResolve and yields INSTANCE, so there is still only one
     * empty context and comparisons by identity keep working.
     */
    private final Object readResolve() {
        return INSTANCE;
    }

    @Override // app.coroutines.CoroutineContext
    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Adding any context to the empty one gives that context unchanged, so EMPTY plus X is X
        // itself.
        return context;
    }

    @Override // app.coroutines.CoroutineContext
    @Nullable
    public <E extends CoroutineContext.Element> E get(Key2<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public int hashCode() {
        // The hash is fixed at 0, since every empty context is the same singleton.
        return 0;
    }

    @Override // app.coroutines.CoroutineContext
    public CoroutineContext minusKey(Key2<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }

    @Override // app.coroutines.CoroutineContext
    public <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return r;
    }
}
