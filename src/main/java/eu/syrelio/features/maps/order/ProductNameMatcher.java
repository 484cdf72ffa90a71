package eu.syrelio.features.maps.order;

import app.resource.a_2;

import eu.syrelio.api.model.order.Product;

import wm.l_2;

import app.kotlin.m_2;

/**
 * True when the selected resource holds a product whose id equals the wanted id; an empty resource
 * never matches.
 */
final class ProductNameMatcher extends m_2<Boolean> implements l_2<a_2<Product>, Boolean> {
    final String selectedProduct;

    @Override
    public final Boolean h(a_2<Product> it) {
        xm.l_2.f(it, "it");
        Product value = it.a();
        return xm.l_2.a(value != null ? value.getId() : null, selectedProduct);
    }

    ProductNameMatcher(String selectedProduct) {
        super(1);
        this.selectedProduct = selectedProduct;
    }
}
