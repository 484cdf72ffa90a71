/*
 * A polymorphic context key tied to a base key. It keeps the topmost non-derived key of its chain
 * as topKey, and a caller-supplied cast function. isSubKey accepts the key itself or that top key.
 * tryCast converts a generic element into the derived element type, and it may return null.
 */
package app.coroutines;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractCoroutineContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key2<E> {
    private final Function1<CoroutineContext.Element, E> safeCast;
    private final CoroutineContext.Key2<?> topKey;

    public AbstractCoroutineContextKey(CoroutineContext.Key2<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = (Function1<CoroutineContext.Element, E>) (Function1) safeCast;
        // A key derived from another polymorphic key shares that key's top key.
        this.topKey = baseKey instanceof AbstractCoroutineContextKey ? ((AbstractCoroutineContextKey) baseKey).topKey : baseKey;
    }

    public final boolean isSubKey(CoroutineContext.Key2<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return key == this || this.topKey == key;
    }

    @Nullable
    public final E tryCast(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return (E) this.safeCast.invoke(element);
    }
}
