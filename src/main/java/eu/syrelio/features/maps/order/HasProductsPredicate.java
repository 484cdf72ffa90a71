/*
 * Filter applied to each ProductsState before it reaches the UI. States with no product list yet
 * (loading or failed) pass. A loaded list passes only when it is non-empty and a product id is
 * selected.
 */
package eu.syrelio.features.maps.order;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;

final class HasProductsPredicate extends Lambda<Boolean> implements Function1<ProductsState, Boolean> {
    public static final HasProductsPredicate INSTANCE = new HasProductsPredicate();

    @Override
    public final Boolean invoke(ProductsState it) {
        boolean keep;
        check: {
            Intrinsics.checkNotNullParameter(it, "it");
            // A null value means the list is not loaded. For example, the NoProductsException
            // state from resolveSearch has a null value, so it is kept and the UI sees the error.
            if (it.getResource().getValue() != null) {
                if (it.getSelectedId().length() > 0) {
                    Collection products = it.getResource().getValue();
                    boolean empty;
                    if (products != null && !products.isEmpty()) {
                        empty = false;
                    } else {
                        empty = true;
                    }

                    if (!empty) {
                        keep = true;
                        break check;
                    }
                }

                // A loaded list with an empty selected id is dropped. resolveSearch returns such a
                // state right after it selects the first product, and the follow-up state that
                // carries the id takes its place.
                keep = false;
            } else {
                keep = true;
            }
        }

        return keep;
    }

    HasProductsPredicate() {
        super(1);
    }
}
