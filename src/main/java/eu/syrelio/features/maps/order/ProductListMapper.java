/*
 * Adjusts the product list returned by the products request. fetchProducts wraps this mapper in
 * ServicesUtilsFunction and applies it to each response.
 */
package eu.syrelio.features.maps.order;

import app.order.payment.OrderOptionsKt;
import app.res.ObservableMapper;
import app.res.ServicesHelper;
import eu.syrelio.api.model.order.Product;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProductListMapper extends Lambda implements Function1 {
    final ServicesHelper servicesHelper;

    @Override
    public final Object invoke(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // When isNotHms holds, the list is returned unchanged as the same instance.
        if (ObservableMapper.isNotHms(this.servicesHelper)) {
            return item;
        } else {
            Iterable products = (List)item;
            // Otherwise every product passes through mapProduct into a new list in the same order.
            // collectionSizeOrDefault gives the source size, or 10 for a non-Collection, as the
            // initial capacity.
            Collection options = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(products, 10)));
            Iterator iterator = products.iterator();

            while(iterator.hasNext()) {
                Product p = (Product)iterator.next();
                options.add(OrderOptionsKt.mapProduct(p));
            }

            return options;
        }
    }

    public ProductListMapper(ServicesHelper servicesHelper) {
        super(1);
        this.servicesHelper = servicesHelper;
    }
}
