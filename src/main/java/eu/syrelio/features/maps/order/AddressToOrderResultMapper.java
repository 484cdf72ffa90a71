package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.Address;

import wm.l_2;

import app.kotlin.m_2;

/**
 * Wraps the fallback geocode of the branding default, so it is always reported as a
 * DefaultAddress, whatever its accuracy.
 */
final class AddressToOrderResultMapper extends m_2<QualifiedAddress.DefaultAddress> implements l_2<Address, QualifiedAddress.DefaultAddress> {
    public static final AddressToOrderResultMapper INSTANCE = new AddressToOrderResultMapper();

    AddressToOrderResultMapper() {
        super(1);
    }

    @Override
    public final QualifiedAddress.DefaultAddress h(Address it) {
        xm.l_2.f(it, "it");
        return new QualifiedAddress.DefaultAddress(it);
    }
}
