/*
 * Turns a route result into PreOrderFilters for the filters stream, combining it with the two
 * addresses and the flag captured when the instance was built. A new instance is made for each
 * address triple, so each route is paired with the addresses it was requested for.
 */
package eu.syrelio.features.menu.history.preorder;

import eu.syrelio.api.model.order.Address;

import app.map.tracking.RouteResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RouteResultMapper extends Lambda<PreOrderFilters> implements Function1<RouteResult, PreOrderFilters> {
    final Address pickupAddress;
    final Address destinationAddress;
    final boolean includeExtras;

    RouteResultMapper(Address pickupAddress, Address destinationAddress, boolean includeExtras) {
        super(1);
        this.pickupAddress = pickupAddress;
        this.destinationAddress = destinationAddress;
        this.includeExtras = includeExtras;
    }

    @Override
    public final PreOrderFilters invoke(RouteResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new PreOrderFilters(this.pickupAddress, this.destinationAddress, it, this.includeExtras);
    }
}
