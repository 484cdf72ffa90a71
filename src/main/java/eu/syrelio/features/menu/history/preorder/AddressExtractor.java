/*
 * Pulls three values out of an order resource for the filters stream in PreorderHistoryViewModel:
 * the address of the first order option whose id is "A-ADR", the address of the first option whose
 * id is "Z-ADR", and the order's showRoute flag. The two searches each walk the same options list
 * from the start. A resource that holds no order gives (null, null, false), which filters still
 * emits as an addresses-only item.
 */
package eu.syrelio.features.menu.history.preorder;

import app.resource.Resource;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.api.model.order.OptionAddress;
import eu.syrelio.api.model.order.Order;
import eu.syrelio.api.model.order.ProductOption;

import java.util.Iterator;
import java.util.List;

import kotlin.Triple;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AddressExtractor extends Lambda<Triple<? extends Address, ? extends Address, ? extends Boolean>> implements Function1<Resource<Order>, Triple<? extends Address, ? extends Address, ? extends Boolean>> {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final AddressExtractor INSTANCE = new AddressExtractor();

    AddressExtractor() {
        super(1);
    }

    @Override
    public final Triple<Address, Address, Boolean> invoke(Resource<Order> resource) {
        Intrinsics.checkNotNullParameter(resource, "it");
        Order value = resource.getValue();
        // A null order or a null options list leaves both addresses null without iterating.
        List options = value == null ? null : value.getOptions();
        ProductOption pickupOption;
        if (options == null) {
            pickupOption = null;
        } else {
            Object found;
            Iterator it = options.iterator();
            while (true) {
                if (!it.hasNext()) {
                    found = null;
                    break;
                }
                found = it.next();
                // Only the first option with this id counts; any later option with the same id is
                // ignored.
                if (Intrinsics.areEqual(((ProductOption) found).getId(), "A-ADR")) {
                    break;
                }
            }
            pickupOption = (ProductOption) found;
        }
        // The matched option has to be an OptionAddress for this cast to succeed; a null result
        // passes through the cast and gives a null address.
        OptionAddress pickupAddress = (OptionAddress) pickupOption;
        ProductOption destinationOption;
        if (options == null) {
            destinationOption = null;
        } else {
            Object found;
            Iterator it2 = options.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    found = null;
                    break;
                }
                found = it2.next();
                if (Intrinsics.areEqual(((ProductOption) found).getId(), "Z-ADR")) {
                    break;
                }
            }
            destinationOption = (ProductOption) found;
        }
        OptionAddress destinationAddress = (OptionAddress) destinationOption;
        Order value2 = resource.getValue();
        return new Triple<>(pickupAddress == null ? null : pickupAddress.getAddress(), destinationAddress != null ? destinationAddress.getAddress() : null, Boolean.valueOf(value2 != null ? value2.getShowRoute() : false));
    }
}
