/*
 * Lazily creates and caches a ViewBinding for the single child of a MandatoryOptionFragment's
 * option_content container, and drops it when the fragment's view is destroyed. The first getValue
 * after the view exists calls bindFunction on that child, stores the result through
 * BindingPropertyReference and registers a DestructionObserver on the view lifecycle. Later calls
 * return the cached binding until the observer clears it in onDestroy. After that, the next call
 * binds again.
 */
package eu.syrelio.features.maps.order.mandatory;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewGroupKt;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;
import app.res.IdResources;

import org.jetbrains.annotations.Nullable;

import kotlin.reflect.KProperty;

import androidx.viewbinding.ViewBinding;

import kotlin.properties.ReadOnlyProperty;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;

final class OptionViewBindingDelegate<VB extends ViewBinding> implements ReadOnlyProperty<MandatoryOptionFragment, VB> {
    @Nullable
    private VB binding;
    private final Function1<View, VB> bindFunction;

    /**
     * Observer whose only own work happens in onDestroy; the other callbacks just run the
     * interface defaults.
     */
    private final class DestructionObserver implements DefaultLifecycleObserver {
        @Override
        public void onResume(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onResume(owner);
        }

        @Override
        public void onPause(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onPause(owner);
        }

        @Override
        public void onCreate(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onCreate(owner);
        }

        @Override
        public void onStart(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStart(owner);
        }

        @Override
        public void onStop(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStop(owner);
        }

        public DestructionObserver() {
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            Intrinsics.checkNotNullParameter(owner, "owner");
            DefaultLifecycleObserver.super.onDestroy(owner);
            // Clearing the cache keeps the binding from outliving the view it was made from.
            // Removing itself means each observer handles exactly one view lifecycle.
            OptionViewBindingDelegate.this.binding = null;
            owner.getLifecycle().removeObserver(this);
        }
    }

    public OptionViewBindingDelegate(Function1<? super View, ? extends VB> bindFunction) {
        Intrinsics.checkNotNullParameter(bindFunction, "bindFunction");
        this.bindFunction = (Function1<View, VB>) (Function1) bindFunction;
    }

    public static final ViewBinding getBinding(OptionViewBindingDelegate delegate) {
        return delegate.binding;
    }

    public static final void setBinding(OptionViewBindingDelegate delegate, ViewBinding binding) {
        delegate.binding = binding;
    }

    @Override
    public VB getValue(MandatoryOptionFragment thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // Every lifecycle state except DESTROYED is at least INITIALIZED, so only a destroyed view
        // lifecycle reaches the exception below.
        if (thisRef.getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            ViewBinding viewBinding = this.binding;
            if (viewBinding == null) {
                View container = ViewCompat.requireViewById(thisRef.requireView(), IdResources.option_content);
                Intrinsics.checkNotNullExpressionValue(container, "requireViewById(...)");
                // The binding is created for the first child of the option container
                View child = (View) SequencesKt.single(ViewGroupKt.getChildren((ViewGroup) container));
                Object newBinding = this.bindFunction.invoke(child);
                new BindingPropertyReference(this).set((ViewBinding) newBinding);
                // One observer is added for each binding created, tied to the view lifecycle that
                // is current at this moment.
                thisRef.getViewLifecycleOwner().getLifecycle().addObserver(new DestructionObserver());
                return (VB) newBinding;
            }
            return (VB) viewBinding;
        }
        throw new IllegalStateException("The fragment's view lifecycle is not initialized".toString());
    }
}
