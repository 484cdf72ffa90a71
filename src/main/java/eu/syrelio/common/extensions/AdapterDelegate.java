/*
 * Backs a Kotlin delegated property on a BaseFragment that holds an Epoxy controller tied to the
 * fragment's view lifecycle. setValue stores the controller and registers an observer on the view
 * lifecycle owner. That observer nulls the field when the view lifecycle reaches ON_DESTROY.
 * getValue then fails until a new controller is assigned, so each new view needs a fresh
 * assignment.
 */
package eu.syrelio.common.extensions;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.properties.ReadWriteProperty;

import com.airbnb.epoxy.EpoxyController;

import eu.syrelio.common.base.BaseFragment;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * Holds a controller for a fragment and drops it once the fragment's view is destroyed.
 */
public final class AdapterDelegate<T extends EpoxyController> implements ReadWriteProperty<BaseFragment, T> {

    /**
     * Null before the first assignment and again after each view destruction.
     */
    @org.jetbrains.annotations.Nullable
    private T controller;
    /**
     * One shared observer instance is registered on every assignment, and it writes to the same
     * field this delegate reads.
     */
    private final AdapterDelegate<T>.OnDestroyObserver onDestroyObserver = new OnDestroyObserver();

    @Override
    public T getValue(BaseFragment thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        T controller = this.controller;
        if (controller != null) {
            return controller;
        }
        // Thrown both before the first assignment and after the view has been destroyed.
        throw new IllegalStateException("Controller not yet initialized");
    }

    @Override
    public void setValue(BaseFragment thisRef, KProperty<?> property, T value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(value, "value");
        controller = value;

        // getViewLifecycleOwner throws when the fragment has no view, so assignment must happen
        // while the view exists.
        thisRef.getViewLifecycleOwner().getLifecycle().addObserver(onDestroyObserver);
    }

    private final class OnDestroyObserver implements LifecycleEventObserver {

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            Intrinsics.checkNotNullParameter(source, "source");
            Intrinsics.checkNotNullParameter(event, "event");
            // Other events, such as ON_STOP, leave the controller in place.
            if (event != Lifecycle.Event.ON_DESTROY) return;

            Timber.e("Clearing controller " + controller + " on destroy");
            controller = null;
        }
    }
}
