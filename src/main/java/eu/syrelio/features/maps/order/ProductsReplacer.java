/*
 * Builds a CurrentProducts from a replacement product resource and keeps the address holder of the
 * state captured at construction. CurrentProductsUpdater applies it to each updateResult emission.
 */
package eu.syrelio.features.maps.order;

import app.resource.Resource;
import eu.syrelio.api.model.order.Product;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProductsReplacer extends Lambda implements Function1 {
    final CurrentProducts current;

    public final CurrentProducts invoke(Resource<List<Product>> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        CurrentProducts products = this.current;
        Intrinsics.checkNotNullExpressionValue(products, "$current");
        // copy keeps the meta and swaps only the resource, so an override cannot change which
        // query the products belong to.
        return products.copy(products.getMeta(), it);
    }

    @Override
    public Object invoke(Object value) {
        return this.invoke((Resource)value);
    }

    ProductsReplacer(CurrentProducts current) {
        super(1);
        this.current = current;
    }
}
