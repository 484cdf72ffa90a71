/*
 * Builds fragment view-binding helpers. fragmentViewBinding hands a fragment and a three-argument
 * inflation function to FragmentViewBindingHolder.create. viewBindingDelegate turns such a holder
 * into a read-only property delegate.
 */
package eu.syrelio.utils.viewbinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class ViewBindingFactory {

    public static <VB extends ViewBinding> FragmentViewBindingHolder<VB> fragmentViewBinding(
            Fragment fragment,
            Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflationFunction
    ) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(inflationFunction, "inflationFunction");
        return FragmentViewBindingHolder.create(inflationFunction, fragment);
    }

    public static <VB extends ViewBinding> ReadOnlyProperty<Object, VB> viewBindingDelegate(
            FragmentViewBindingHolder<VB> holder
    ) {
        Intrinsics.checkNotNullParameter(holder, "<this>");
        // Every read ignores the owner object and calls requireBinding on the holder captured
        // here; the lambda itself caches nothing.
        return (thisRef, property) -> (VB) holderBinding(holder, thisRef, property);
    }

    private static ViewBinding holderBinding(FragmentViewBindingHolder holder, Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(holder, "$this_delegate");
        // The property is checked for null but otherwise unused.
        Intrinsics.checkNotNullParameter(property, "<anonymous parameter 1>");
        return holder.requireBinding();
    }
}
