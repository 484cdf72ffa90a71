package eu.syrelio.features.maps;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

import org.jetbrains.annotations.Nullable;

/**
 * Property reference for accessing the binding field in MapBaseViewBindingDelegate.
 * Provides getter and setter for the delegate's binding field.
 *
 * @see MapBaseViewBindingDelegate
 */
final class BindingPropertyReference extends MutablePropertyReference0Impl {

    /**
     * Constructor for binding property reference.
     *
     * @param delegate the MapBaseViewBindingDelegate instance
     */
    BindingPropertyReference(Object delegate) {
        // The name and JVM signature strings must match the binding field and getBinding, or
        // reflection on this reference reports the wrong member.
        super(delegate, MapBaseViewBindingDelegate.class,
                "binding", "getBinding()Landroidx/viewbinding/ViewBinding;",
                0);
    }

    /**
     * Gets the binding value from the delegate.
     *
     * @return the ViewBinding instance, or null if not set
     */
    @Nullable
    @Override
    public Object get() {
        return MapBaseViewBindingDelegate.getBinding((MapBaseViewBindingDelegate) this.receiver);
    }

    /**
     * Sets the binding value in the delegate.
     *
     * @param value the ViewBinding to set
     */
    @Override
    public void set(@Nullable Object value) {
        // The cast to ViewBinding fails with ClassCastException for any other non-null value; null
        // is accepted and clears the binding.
        MapBaseViewBindingDelegate.setBinding((MapBaseViewBindingDelegate) this.receiver, (ViewBinding) value);
    }
}
