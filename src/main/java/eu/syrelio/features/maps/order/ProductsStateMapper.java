/*
 * Pairs each product resource from a fetch with the address holder of the search result that
 * started the fetch.
 */
package eu.syrelio.features.maps.order;

import app.resource.Resource;
import eu.syrelio.api.model.order.Product;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProductsStateMapper extends Lambda implements Function1 {
    final Resource<AddressHolder> resource;

    ProductsStateMapper(Resource<AddressHolder> resource) {
        super(1);
        this.resource = resource;
    }

    public final CurrentProducts invoke(Resource<List<Product>> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The cast needs the captured resource to be a Success. loadProductsFor only builds this
        // mapper in its Success branch.
        return new CurrentProducts((AddressHolder)((Resource.Success)this.resource).getValue(), it);
    }

    @Override
    public Object invoke(Object value) {
        return this.invoke((Resource)value);
    }
}
