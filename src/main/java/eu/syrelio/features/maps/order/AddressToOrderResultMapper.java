/*
 * Wraps a geocoded address as a DefaultAddress result, with no accuracy check;
 * StartAddressResolver applies it to the branding default location's address when no
 * device-derived result came through.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.Address;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class AddressToOrderResultMapper extends Lambda<QualifiedAddress.DefaultAddress> implements Function1<Address, QualifiedAddress.DefaultAddress> {
    public static final AddressToOrderResultMapper INSTANCE = new AddressToOrderResultMapper();

    AddressToOrderResultMapper() {
        super(1);
    }

    @Override
    public final QualifiedAddress.DefaultAddress invoke(Address it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Unlike AddressToResultMapper, no accuracy is consulted here, so the result is
        // DefaultAddress for every input.
        return new QualifiedAddress.DefaultAddress(it);
    }
}
