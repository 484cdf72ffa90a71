package eu.syrelio.features.maps.order;

import app.resource.a_2;

import eu.syrelio.api.model.order.Product;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * True when the selected resource holds a product whose id equals the wanted id; an empty resource
 * never matches.
 */
final class ProductNameMatcher extends Lambda<Boolean> implements Function1<a_2<Product>, Boolean> {
    final String selectedProduct;

    @Override
    public final Boolean h(a_2<Product> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Product value = it.a();
        return Intrinsics.areEqual(value != null ? value.getId() : null, selectedProduct);
    }

    ProductNameMatcher(String selectedProduct) {
        super(1);
        this.selectedProduct = selectedProduct;
    }
}
