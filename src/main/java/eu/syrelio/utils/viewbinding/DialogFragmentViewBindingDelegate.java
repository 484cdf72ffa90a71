/*
 * Supplies a lazily created view binding for a DialogFragment property. The first read once the
 * fragment has reached CREATED calls the inflation function with the fragment's layout inflater.
 * It then caches the result and registers a lifecycle observer, and later reads return the cache.
 * At onDestroy the observer clears the cache and unregisters itself. The cached field is written
 * through BindingProperty, which reaches it via the static getBinding and setBinding methods.
 */
package eu.syrelio.utils.viewbinding;

import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KMutableProperty0;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.Nullable;

final class DialogFragmentViewBindingDelegate<VB extends ViewBinding> implements ReadOnlyProperty<DialogFragment, VB> {

    private @Nullable VB binding;
    /**
     * Stored with the exact generic type so invoke returns a VB; the constructor's cast from the
     * wildcard type is unchecked.
     */
    private final Function1<LayoutInflater, VB> inflater;

    public DialogFragmentViewBindingDelegate(Function1<? super LayoutInflater, ? extends VB> inflationFunction) {
        Intrinsics.checkNotNullParameter(inflationFunction, "inflationFunction");
        this.inflater = ((Function1<LayoutInflater, VB>) inflationFunction);
    }

    /**
     * These static accessors let BindingProperty read and write the private field of a given
     * delegate instance.
     */
    public static final ViewBinding getBinding(DialogFragmentViewBindingDelegate delegate) {
        return delegate.binding;
    }

    public static final void setBinding(DialogFragmentViewBindingDelegate delegate, ViewBinding binding) {
        delegate.binding = binding;
    }

    @Override
    public VB getValue(DialogFragment thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // isAtLeast(CREATED) rejects INITIALIZED and DESTROYED, so reads before onCreate and after
        // the fragment is destroyed throw instead of inflating.
        if (!thisRef.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            throw new IllegalStateException("The fragment's lifecycle is not created");
        }
        // A cached binding is returned as is, so each inflation registers just one observer; the
        // cache stays set until that observer's onDestroy clears it.
        if (binding != null) {
            return binding;
        }
        LayoutInflater layoutInflater = thisRef.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        Object invoke = inflater.invoke(layoutInflater);

        // The new binding is written through BindingProperty.set, which calls setBinding on this
        // delegate.
        KMutableProperty0 bindingProperty = new BindingProperty(this);
        VB vb = (VB) invoke;
        bindingProperty.set(vb);
        // The observer is added only after the field is set, so its onDestroy clears a field that
        // already holds this binding.
        thisRef.getLifecycle().addObserver(new DestructionObserver());
        return vb;
    }

    /**
     * Only onDestroy holds logic of its own. The other callbacks just forward to
     * DefaultLifecycleObserver.
     */
    private final class DestructionObserver implements DefaultLifecycleObserver {
        @Override
        public void onResume(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onResume(owner);
        }

        @Override
        public void onCreate(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onCreate(owner);
        }

        @Override
        public void onPause(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onPause(owner);
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            Intrinsics.checkNotNullParameter(owner, "owner");
            DefaultLifecycleObserver.super.onDestroy(owner);
            // Drop the binding once the dialog is destroyed.
            binding = null;
            // Removing itself leaves no observer behind; a later inflation, if any, registers a
            // fresh one.
            owner.getLifecycle().removeObserver(this);
        }

        @Override
        public void onStart(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStart(owner);
        }

        @Override
        public void onStop(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStop(owner);
        }
    }
}
