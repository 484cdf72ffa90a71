/*
 * Dagger module for the rating screen that derives its dependencies from the fragment: the host
 * activity, the fragment's arguments, the order id read from those arguments, and the active order
 * store for that id.
 */
package eu.syrelio.features.maps.rating;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.order.active.ActiveOrderRepository;
import app.order.active.ActiveOrderStore;
import kotlin.jvm.internal.Intrinsics;

public final class RateOrderModule {

    public final Activity provideActivity(RateOrderFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must be called while it is.
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");

        return requireActivity;
    }

    public final ActiveOrderStore provideOrderStore(ActiveOrderRepository repository,
                                                    String orderId) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(orderId, "orderId");

        return repository.getStore(orderId);
    }

    public final String provideOrderId(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");

        // A missing orderId key yields the empty string rather than null, so this method never
        // returns null.
        String orderId = bundle.getString("orderId", "");
        Intrinsics.checkNotNullExpressionValue(orderId, "getString(...)");

        return orderId;
    }

    public final Bundle provideArguments(RateOrderFragment f) {
        Intrinsics.checkNotNullParameter(f, "f");

        Bundle arguments = f.getArguments();
        // A fragment created without arguments fails here with a NullPointerException.
        Intrinsics.checkNotNull(arguments);

        return arguments;
    }

}
