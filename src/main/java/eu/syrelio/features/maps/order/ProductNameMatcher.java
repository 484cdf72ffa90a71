/*
 * Predicate OrderFlowCoordinator uses to wait until the selected-product stream carries the
 * requested product: true when the Resource holds a product whose id equals the stored id.
 */
package eu.syrelio.features.maps.order;

import app.resource.Resource;

import eu.syrelio.api.model.order.Product;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class ProductNameMatcher extends Lambda<Boolean> implements Function1<Resource<Product>, Boolean> {
    final String selectedProduct;

    @Override
    public final Boolean invoke(Resource<Product> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Product value = it.getValue();
        // A Resource without a value compares null with the stored id, which is checked non-null
        // upstream, so it never matches.
        return Intrinsics.areEqual(value != null ? value.getId() : null, selectedProduct);
    }

    ProductNameMatcher(String selectedProduct) {
        super(1);
        this.selectedProduct = selectedProduct;
    }
}
