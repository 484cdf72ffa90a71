/*
 * Singleton predicate over product options that is true for every option that is not an
 * OptionAddress; OrderFlowCoordinator.setProduct uses it so address options never become order
 * steps.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.OptionAddress;
import eu.syrelio.api.model.order.ProductOption;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class NonAddressOptionFilter extends Lambda<Boolean> implements Function1<ProductOption<?>, Boolean> {
    public static final NonAddressOptionFilter INSTANCE = new NonAddressOptionFilter();

    @Override
    public final Boolean invoke(ProductOption<?> it) {
        // A null option fails here instead of counting as a non-address option.
        Intrinsics.checkNotNullParameter(it, "it");
        return !(it instanceof OptionAddress);
    }

    NonAddressOptionFilter() {
        super(1);
    }
}
