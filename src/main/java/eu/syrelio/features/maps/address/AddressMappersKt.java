/*
 * Converts between the order Address model, the API Address bean and saved RecentLocation entries.
 * Each function builds a new object from the source's fields and changes no shared state.
 */
package eu.syrelio.features.maps.address;

import eu.syrelio.api.model.order.Address;

import app.location.storage.RecentLocation;
import kotlin.jvm.internal.Intrinsics;

public final class AddressMappersKt {
    /**
     * Locality fills two constructor arguments; the trailing null leaves substitutePlaceIds unset.
     */
    public static final Address recentToAddress(RecentLocation recent) {
        Intrinsics.checkNotNullParameter(recent, "<this>");
        return new Address(recent.getStreetNumber(), recent.getLocality(), recent.getLocality(), recent.getZip(), recent.getCountry(), recent.getCountryIso(), recent.getStreetName(), null, null, null,
                null, recent.getLabel(), null, recent.getLatitude(), recent.getLongitude(), recent.getPoiName(), null);
    }

    /**
     * The two models name some fields differently: streetNumber maps to houseNumber, countryIso to
     * countryShort and stationId to stationID.
     */
    public static final eu.syrelio.api.model.Address toApiAddress(Address address) {
        Intrinsics.checkNotNullParameter(address, "<this>");
        eu.syrelio.api.model.Address addr = new eu.syrelio.api.model.Address();
        addr.setHouseNumber(address.getStreetNumber());
        addr.setStreetName(address.getStreetName());
        addr.setLongitude(address.getLongitude());
        addr.setLatitude(address.getLatitude());
        addr.setStationID(address.getStationId());
        addr.setStationName(address.getStationName());
        addr.setZip(address.getZip());
        addr.setLocality(address.getLocality());
        addr.setLabel(address.getLabel());
        addr.setCountryShort(address.getCountryIso());
        addr.setCountry(address.getCountry());
        addr.setText(address.getText());
        addr.setPoiName(address.getPoiName());
        return addr;
    }

    /**
     * Reverse of toApiAddress, using the same field pairs. Locality again fills two constructor
     * arguments. The argument after the station name always gets null and the next one an empty
     * string, so neither value comes from the API bean.
     */
    public static final Address fromApiAddress(eu.syrelio.api.model.Address address) {
        Intrinsics.checkNotNullParameter(address, "<this>");
        return new Address(address.getHouseNumber(), address.getLocality(), address.getLocality(), address.getZip(),
                address.getCountry(), address.getCountryShort(), address.getStreetName(), address.getStationID(), address.getStationName(),
                null, "", address.getLabel(), address.getText(), address.getLatitude(), address.getLongitude(), address.getPoiName(), null);
    }
}
