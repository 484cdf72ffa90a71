package eu.syrelio.common.extensions;

import bn.b_2;

import fn.j_2;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import app.kotlin.l_2;

/**
 * Disposes the previous value whenever a new one is assigned.
 */
public final class DisposableDelegate implements b_2<Object, Disposable> {
    private Disposable disposable;

    public DisposableDelegate() {
        // Starts already disposed, so reads before any assignment never return null.
        Disposable disposable = Disposables.disposed();
        l_2.e(disposable, "disposed(...)");
        this.disposable = disposable;
    }

    @Override
    public Disposable a(Object thisRef, j_2<?> property) {
        l_2.f(thisRef, "thisRef");
        l_2.f(property, "property");
        return this.disposable;
    }

    @Override
    public void b(Object thisRef, j_2<?> property, Disposable value) {
        l_2.f(thisRef, "thisRef");
        l_2.f(property, "property");
        l_2.f(value, "value");
        // The previous value is disposed before replacement; the initial value is already
        // disposed, so the first assignment is harmless.
        this.disposable.dispose();
        this.disposable = value;
    }
}
