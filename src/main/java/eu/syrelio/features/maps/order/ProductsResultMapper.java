/*
 * Turns each UI ProductsState into the Resource<OrderDraftState> that the view model publishes as
 * resultState.
 */
package eu.syrelio.features.maps.order;

import app.resource.Resource;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProductsResultMapper extends Lambda<Resource<OrderDraftState>> implements Function1<ProductsState, Resource<OrderDraftState>> {
    public static final ProductsResultMapper INSTANCE = new ProductsResultMapper();

    @Override
    public final Resource<OrderDraftState> invoke(ProductsState products) {
        Intrinsics.checkNotNullParameter(products, "products");
        List productList = products.getResource().getValue();
        if (productList == null) {
            // Loading and error states carry no list. The empty list keeps the draft's product
            // list non-null.
            productList = CollectionsKt.emptyList();
        }

        OrderDraftState draft = new OrderDraftState(products.getSelectedId(), productList, products.getMeta());
        // withNewValue keeps the resource kind. For example, an Error with no list becomes an
        // Error holding a draft with the selected id, an empty list and the meta.
        return products.getResource().withNewValue(draft);
    }

    ProductsResultMapper() {
        super(1);
    }
}
