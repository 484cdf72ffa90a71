/*
 * Normalizes a loosely typed location value into an Address. A Station is wrapped in a new
 * Address, an Address passes through unchanged, and anything else, including null, yields null.
 */
package app.stationselect;

import eu.syrelio.api.model.Station;
import eu.syrelio.api.model.order.Address;

public final class AddressConverter {
    public static final Address toAddress(Object value) {
        return convertToAddress(value);
    }

    private static final Address convertToAddress(Object value) {
        if (value instanceof Station) {
            return new Address((Station) value);
        }
        if (value instanceof Address) {
            return (Address) value;
        }
        // Both null and any unrecognised type end up here, so callers must accept a null Address.
        return null;
    }
}
