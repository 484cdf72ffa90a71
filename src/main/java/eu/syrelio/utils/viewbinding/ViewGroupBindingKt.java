/*
 * Inflates a view binding for a ViewGroup with a LayoutInflater built from the group's own
 * context. One variant leaves parenting to a two-argument function, and the other passes TRUE as
 * the third argument.
 */
package eu.syrelio.utils.viewbinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ViewGroupBindingKt {

    @SuppressWarnings("unchecked")
    public static final <VB extends ViewBinding> VB inflateBinding(
            ViewGroup viewGroup,
            Function2<? super LayoutInflater, ? super ViewGroup, ? extends VB> inflationFunction) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        Intrinsics.checkNotNullParameter(inflationFunction, "inflationFunction");

        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        // The group is passed as the parent; whether the new views get attached is left to the
        // supplied function.
        Object binding = inflationFunction.invoke(from, viewGroup);
        return (VB) binding;
    }

    @SuppressWarnings("unchecked")
    public static final <VB extends ViewBinding> VB inflateBindingAttached(
            ViewGroup viewGroup,
            Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflationFunction) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        Intrinsics.checkNotNullParameter(inflationFunction, "inflationFunction");

        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        // For a generated binding's inflate(inflater, parent, attachToParent) method, TRUE adds
        // the inflated root to viewGroup right away.
        Object binding = inflationFunction.invoke(from, viewGroup, Boolean.TRUE);
        return (VB) binding;
    }
}
