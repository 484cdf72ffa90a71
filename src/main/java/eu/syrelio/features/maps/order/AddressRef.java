/*
 * Immutable value holding an Address and an optional deep-link string, compared and hashed on both
 * fields. component1 and component2 return the same fields as getAddress and getDeepLinkData,
 * giving positional access with the address first and the deep-link data second.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.Address;

import org.jetbrains.annotations.Nullable;

import java.util.Objects;

public final class AddressRef {
    private final Address address;
    @Nullable
    private final String deepLinkData;

    public AddressRef(Address address, @Nullable String deepLinkData) {
        this.address = address;
        this.deepLinkData = deepLinkData;
    }

    /**
     * Positional accessor, same result as getAddress.
     */
    public final Address component1() {
        return address;
    }

    @Nullable
    public final String component2() {
        return deepLinkData;
    }

    public final Address getAddress() {
        return address;
    }

    @Nullable
    public final String getDeepLinkData() {
        return deepLinkData;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AddressRef)) {
            return false;
        }
        AddressRef other = (AddressRef) o;
        if (!Objects.equals(address, other.address)) {
            return false;
        }
        if (!Objects.equals(deepLinkData, other.deepLinkData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The address hash is scaled by 31 before the deep-link hash is added, so the two fields
        // do not weigh the same. A null deepLinkData adds 0, leaving exactly 31 *
        // address.hashCode().
        int result = address.hashCode() * 31;
        String deepLinkData = this.deepLinkData;
        return result + (deepLinkData == null ? 0 : deepLinkData.hashCode());
    }

    @Override
    public String toString() {
        return "ProductQuery(address=" + address + ", deepLinkData=" + deepLinkData + ")";
    }
}
