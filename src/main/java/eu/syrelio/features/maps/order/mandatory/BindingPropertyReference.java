/*
 * Property reference to the binding field of an OptionViewBindingDelegate. get and set go through
 * that class's static accessors on the receiver, and set requires the value to be a ViewBinding or
 * null.
 */
package eu.syrelio.features.maps.order.mandatory;

import kotlin.jvm.internal.MutablePropertyReference0Impl;
import org.jetbrains.annotations.Nullable;
import androidx.viewbinding.ViewBinding;

final class BindingPropertyReference extends MutablePropertyReference0Impl {
    @Override
    @Nullable
    public Object get() {
        return OptionViewBindingDelegate.getBinding((OptionViewBindingDelegate) this.receiver);
    }

    @Override
    public void set(@Nullable Object value) {
        OptionViewBindingDelegate.setBinding((OptionViewBindingDelegate) this.receiver, (ViewBinding) value);
    }

    BindingPropertyReference(Object obj) {
        super(obj, OptionViewBindingDelegate.class, "binding", "getBinding()Landroidx/viewbinding/ViewBinding;", 0);
    }
}
