/*
 * Immutable value holding the selected product id, the product list Resource and an AddressHolder,
 * with equality, hash and string form built from all three fields.
 */
package eu.syrelio.features.maps.order;

import app.resource.Resource;

import eu.syrelio.api.model.order.Product;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public final class ProductsState {
    private final String selectedId;
    /**
     * ResolvedProductFilter counts the state as loaded once this Resource has a value, even if the
     * list in it is empty.
     */
    private final Resource<List<Product>> resource;
    private final AddressHolder meta;

    /**
     * All three arguments must be non-null; a null fails before any field is set.
     */
    public ProductsState(String selectedId, Resource<List<Product>> resource, AddressHolder meta) {
        Intrinsics.checkNotNullParameter(selectedId, "selectedId");
        Intrinsics.checkNotNullParameter(resource, "resource");
        Intrinsics.checkNotNullParameter(meta, "meta");
        this.selectedId = selectedId;
        this.resource = resource;
        this.meta = meta;
    }

    public final AddressHolder getMeta() {
        return meta;
    }

    public final Resource<List<Product>> getResource() {
        return resource;
    }

    public final String getSelectedId() {
        return selectedId;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductsState)) return false;

        ProductsState that = (ProductsState) o;
        // Fields are compared in declaration order; the first difference returns false.
        if (!Intrinsics.areEqual(selectedId, that.selectedId)) return false;
        if (!Intrinsics.areEqual(resource, that.resource)) return false;
        if (!Intrinsics.areEqual(meta, that.meta)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three field hashes with the multiplier 31, matching the fields equals
        // compares, so equal states hash equally.
        int result = selectedId.hashCode();
        result = 31 * result + resource.hashCode();
        result = 31 * result + meta.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Labels the output Products rather than with the class name.
        return "Products(selectedId=" + selectedId + ", resource=" + resource + ", meta=" + meta + ")";
    }
}
