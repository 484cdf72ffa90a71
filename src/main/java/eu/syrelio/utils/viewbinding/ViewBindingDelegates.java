/*
 * Creates the property delegate that DialogFragments use for their view binding, after a null
 * check on the inflation function; each call returns a new delegate with its own cache.
 */
package eu.syrelio.utils.viewbinding;

import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;

public final class ViewBindingDelegates {

    public static final <VB extends ViewBinding> ReadOnlyProperty<DialogFragment, VB> dialogFragmentViewBinding(
            Function1<? super LayoutInflater, ? extends VB> inflationFunction) {
        Intrinsics.checkNotNullParameter(inflationFunction, "inflationFunction");
        return new DialogFragmentViewBindingDelegate<>(inflationFunction);

    }

}
