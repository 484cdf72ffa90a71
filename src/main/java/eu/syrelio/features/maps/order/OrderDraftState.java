/*
 * Immutable snapshot of an order draft: the selected product id, the product list and an
 * AddressHolder. getProductList and getProducts return the same list. The constructor keeps the
 * caller's list reference, so equality and hashing follow that list's current contents. equals
 * compares all three fields with Objects.equals, so product lists must match element by element.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.Product;

import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Objects;

public final class OrderDraftState {
    private final String selectedProductId;
    private final List<Product> products;
    private final AddressHolder meta;

    public OrderDraftState(String selectedProductId, List<Product> products, AddressHolder meta) {
        this.selectedProductId = selectedProductId;
        this.products = products;
        this.meta = meta;
    }

    public final List<Product> getProductList() {
        return products;
    }

    public final AddressHolder getMeta() {
        return meta;
    }

    public final List<Product> getProducts() {
        return products;
    }

    public final String getSelectedProductId() {
        return selectedProductId;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrderDraftState)) {
            return false;
        }
        OrderDraftState other = (OrderDraftState) o;
        if (!Objects.equals(selectedProductId, other.selectedProductId)) {
            return false;
        }
        if (!Objects.equals(products, other.products)) {
            return false;
        }
        if (!Objects.equals(meta, other.meta)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields fold in the order selectedProductId, products, meta as ((s * 31) + p) * 31 + m.
        // For example, s=1, p=2, m=3 gives (31 + 2) * 31 + 3 = 1026.
        return (selectedProductId.hashCode() * 31 + products.hashCode()) * 31 + meta.hashCode();
    }

    @Override
    public String toString() {
        return "ProductState(selectedProductId=" + selectedProductId + ", products=" + products + ", meta=" + meta + ")";
    }
}
