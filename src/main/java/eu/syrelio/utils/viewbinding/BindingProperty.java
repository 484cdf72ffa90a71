/*
 * Exposes a delegate's private binding field as a Kotlin mutable property reference bound to one
 * delegate instance: get and set cast the bound receiver and go through the delegate's static
 * getBinding and setBinding accessors.
 */
package eu.syrelio.utils.viewbinding;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

import org.jetbrains.annotations.Nullable;

final class BindingProperty extends MutablePropertyReference0Impl {

    @Override
    public @Nullable Object get() {
        return DialogFragmentViewBindingDelegate.getBinding((DialogFragmentViewBindingDelegate) receiver);
    }

    @Override
    public void set(@Nullable Object value) {
        DialogFragmentViewBindingDelegate.setBinding((DialogFragmentViewBindingDelegate) receiver, (ViewBinding) value);
    }

    BindingProperty(Object receiver) {
        super(receiver, DialogFragmentViewBindingDelegate.class, "binding", "getBinding()Landroidx/viewbinding/ViewBinding;", 0);
    }
}
