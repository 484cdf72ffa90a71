/*
 * A context element that serves as a context holding only itself. It stores the key given at
 * construction and returns it from getKey. The plus, get, minusKey and fold calls all defer to the
 * shared defaults in CoroutineContext.Element.DefaultImpls, passing this element. A subclass only
 * has to supply its key and its own state.
 */
package app.coroutines;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractCoroutineContextElement implements CoroutineContext.Element {
    private final CoroutineContext.Key2<?> key;

    public AbstractCoroutineContextElement(CoroutineContext.Key2<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override // app.coroutines.CoroutineContext
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineContext.Element.DefaultImpls.plus(this, coroutineContext);
    }

    @Override // app.coroutines.CoroutineContext.Element, app.coroutines.CoroutineContext
    @Nullable
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key2<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override // app.coroutines.CoroutineContext.Element
    public CoroutineContext.Key2<?> getKey() {
        return this.key;
    }

    @Override // app.coroutines.CoroutineContext.Element, app.coroutines.CoroutineContext
    public CoroutineContext minusKey(CoroutineContext.Key2<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override // app.coroutines.CoroutineContext.Element, app.coroutines.CoroutineContext
    public <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, r, operation);
    }
}
