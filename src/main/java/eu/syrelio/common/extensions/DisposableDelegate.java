/*
 * Keeps one RxJava Disposable per delegated property and disposes the old one whenever a new one
 * is assigned, so reassigning a subscription cancels the previous one. The field starts as an
 * already-disposed Disposable. Reading before any assignment therefore returns a non-null value,
 * and the first assignment's dispose call has no effect.
 */
package eu.syrelio.common.extensions;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import kotlin.jvm.internal.Intrinsics;

/**
 * Disposes the previous value whenever a new one is assigned.
 */
public final class DisposableDelegate implements ReadWriteProperty<Object, Disposable> {
    /**
     * Never null: it starts disposed and is only replaced by non-null values.
     */
    private Disposable disposable;

    public DisposableDelegate() {
        Disposable disposable = Disposables.disposed();
        Intrinsics.checkNotNullExpressionValue(disposable, "disposed(...)");
        this.disposable = disposable;
    }

    @Override
    public Disposable getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        return this.disposable;
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, Disposable value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(value, "value");
        // Disposal happens before replacement, so assigning the same instance again disposes it
        // and stores it disposed.
        this.disposable.dispose();
        this.disposable = value;
    }
}
