/*
 * Wraps each Address from the server search in an AddressSuggestion, keeping the order, so saved
 * addresses can be listed beside autocomplete items.
 */
package eu.syrelio.features.maps.address;

import eu.syrelio.api.model.order.Address;

import java.util.ArrayList;
import java.util.List;

import app.address.AddressSuggestion;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AddressListMapper extends Lambda<List<? extends AddressSuggestion>> implements Function1<List<? extends Address>, List<? extends AddressSuggestion>> {
    public static final AddressListMapper INSTANCE = new AddressListMapper();

    AddressListMapper() {
        super(1);
    }

    @Override
    public List<? extends AddressSuggestion> invoke(List<? extends Address> list) {
        return toSuggestions((List<Address>) list);
    }

    public final List<AddressSuggestion> toSuggestions(List<Address> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // The list is presized to the input's size; an empty input yields an empty list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Address address : list) {
            arrayList.add(new AddressSuggestion(address));
        }
        return arrayList;
    }
}
