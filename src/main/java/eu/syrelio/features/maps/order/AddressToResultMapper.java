/*
 * Labels a geocoded address by the accuracy of the coordinate it came from, which is captured when
 * the mapper is built.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.Address;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class AddressToResultMapper extends Lambda<QualifiedAddress> implements Function1<Address, QualifiedAddress> {
    final float accuracy;

    @Override
    public final QualifiedAddress invoke(Address it) {
        Intrinsics.checkNotNullParameter(it, "it");
        float f = this.accuracy;
        // -1 marks the branding default pair built in resolveStartAddress and gives
        // DefaultAddress; otherwise 30 or less gives ExactAddress, e.g. 12.5 gives Exact and 45
        // gives Inexact.
        return f == -1.0f ? new QualifiedAddress.DefaultAddress(it) : f <= 30.0f ? new QualifiedAddress.ExactAddress(it) : new QualifiedAddress.InexactAddress(it);
    }

    AddressToResultMapper(float accuracy) {
        super(1);
        this.accuracy = accuracy;
    }
}
