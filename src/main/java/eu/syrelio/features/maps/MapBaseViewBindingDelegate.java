package eu.syrelio.features.maps;

import android.view.View;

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

/**
 * ViewBinding delegate for MapBaseFragment.
 * Provides lazy initialization of ViewBinding instances with automatic lifecycle management.
 *
 * <p>This delegate:
 * <ul>
 *   <li>Initializes the binding lazily on first access</li>
 *   <li>Caches the binding instance</li>
 *   <li>Clears the binding when the fragment's view is destroyed</li>
 * </ul>
 * </p>
 *
 * @param <VB> ViewBinding type
 * @see MapBaseFragment
 */
final class MapBaseViewBindingDelegate<VB extends ViewBinding> implements ReadOnlyProperty<MapBaseFragment, VB> {

    /**
     * Stored with an unchecked cast from the wildcard type; the function must return VB for the
     * lazy getter to be type-correct.
     */
    private final Function1<View, VB> bindFunction;
    @Nullable
    private VB binding;

    /**
     * Constructor.
     * The binding will be initialized lazily on first access.
     *
     * @param bindFunction function to create ViewBinding from root view
     * @throws NullPointerException if bindFunction is null
     */
    public MapBaseViewBindingDelegate(Function1<? super View, ? extends VB> bindFunction) {
        Intrinsics.checkNotNullParameter(bindFunction, "bindFunction");
        this.bindFunction = (Function1<View, VB>) (Function1) bindFunction;
    }

    /**
     * Gets the cached binding instance.
     *
     * @return cached binding
     */
    public static final ViewBinding getBinding(MapBaseViewBindingDelegate delegate) {
        return delegate.binding;
    }

    /**
     * Sets the binding instance.
     *
     * @param binding binding to set
     */
    public static final void setBinding(MapBaseViewBindingDelegate delegate, ViewBinding binding) {
        delegate.binding = binding;
    }

    /**
     * Gets the ViewBinding for the fragment.
     * Initializes the binding on first access.
     *
     * @param thisRef the fragment reference
     * @param property the property metadata
     * @return ViewBinding instance
     * @throws IllegalStateException if fragment view lifecycle is not initialized
     */
    @Override
    public VB getValue(MapBaseFragment thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");

        // INITIALIZED is the lowest non-destroyed state, so this only rejects a view lifecycle
        // already DESTROYED; getViewLifecycleOwner itself throws if no view was ever created.
        if (!thisRef.getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw new IllegalStateException("The fragment's view lifecycle is not initialized".toString());
        }
        // The cached binding is reused until the destruction observer clears it, so bindFunction
        // runs once per view instance.
        VB vb = this.binding;
        if (vb != null) {
            return vb;
        }
        // requireView throws when the fragment has no view, so first access must happen between
        // view creation and destruction.
        View view = thisRef.requireView();
        Intrinsics.checkNotNullExpressionValue(view, "requireView(...)");
        VB binding = this.bindFunction.invoke(view);

        // Store the binding through a property reference to the backing field
        KMutableProperty0 boundBinding = new BindingPropertyReference(this);
        boundBinding.set(binding);

        // Register destruction observer
        Lifecycle lifecycle = thisRef.getViewLifecycleOwner().getLifecycle();
        // One observer is added per created binding and removes itself on destroy, so observers do
        // not pile up across view recreations.
        lifecycle.addObserver(new DestructionObserver());

        return binding;
    }

    /**
     * Observer that clears the binding and removes itself when the view lifecycle is destroyed.
     */
    private final class DestructionObserver implements DefaultLifecycleObserver {

        /**
         * Called on view lifecycle destroy.
         * Clears binding and removes lifecycle observer.
         *
         * @param owner lifecycle owner
         */
        @Override
        public void onDestroy(LifecycleOwner owner) {
            Intrinsics.checkNotNullParameter(owner, "owner");
            DefaultLifecycleObserver.super.onDestroy(owner);
            // Clear binding reference
            setBinding(MapBaseViewBindingDelegate.this, null);
            // Remove this observer
            owner.getLifecycle().removeObserver(this);
        }
    }
}
