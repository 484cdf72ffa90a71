package eu.syrelio.common.extensions;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import bn.b_2;

import com.airbnb.epoxy.n_2;

import eu.syrelio.common.base.BaseFragment;

import fn.j_2;

import app.kotlin.l_2;

import oo.a_2;

/**
 * Holds a controller for a fragment and drops it once the fragment's view is destroyed.
 */
public final class AdapterDelegate<T extends n_2> implements b_2<BaseFragment, T> {

    @io.a_2
    private T controller;
    /**
     * One observer instance is shared, so each assignment re-adds the same observer; the lifecycle
     * keeps a single registration per observer object.
     */
    private final AdapterDelegate<T>.OnDestroyObserver onDestroyObserver = new OnDestroyObserver();

    @Override
    public T a(BaseFragment thisRef, j_2<?> property) {
        l_2.f(thisRef, "thisRef");
        l_2.f(property, "property");
        // Reading before assignment or after the view is destroyed throws rather than returning
        // null.
        T controller = this.controller;
        if (controller != null) {
            return controller;
        }
        throw new IllegalStateException("Controller not yet initialized");
    }

    @Override
    public void b(BaseFragment thisRef, j_2<?> property, T value) {
        l_2.f(thisRef, "thisRef");
        l_2.f(property, "property");
        l_2.f(value, "value");
        controller = value;

        // Registered on the view lifecycle, not the fragment's, so the controller is dropped when
        // the view goes even if the fragment lives on.
        thisRef.getViewLifecycleOwner().getLifecycle().addObserver(onDestroyObserver);
    }

    private final class OnDestroyObserver implements LifecycleEventObserver {

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            l_2.f(source, "source");
            l_2.f(event, "event");
            if (event != Lifecycle.Event.ON_DESTROY) return;

            a_2.a("Clearing controller " + controller + " on destroy");
            // Releases the controller so it does not outlive the view it was built for.
            controller = null;
        }
    }
}
