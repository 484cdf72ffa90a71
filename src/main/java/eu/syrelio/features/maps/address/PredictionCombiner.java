/*
 * Merges autocomplete predictions (t1) with saved-address suggestions (t2) into one Suggestions
 * value. Place IDs listed as substitutes on any saved address are gathered first. Each
 * autocomplete item whose id is among them is dropped, so one place is not shown twice. Labels of
 * other types pass through unchanged.
 */
package eu.syrelio.features.maps.address;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.address.AddressSuggestion;
import app.address.PlacesAddressSearch;
import app.address.SuggestionLabel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PredictionCombiner<T1, T2, R> implements BiFunction<T1, T2, R> {
    @Override
    public final R apply(T1 t1, T2 t2) {
        Intrinsics.checkParameterIsNotNull(t1, "t1");
        Intrinsics.checkParameterIsNotNull(t2, "t2");
        List savedAddresses = (List) t2;
        List predictions = (List) t1;
        List excludedPlaceIds = new ArrayList();
        Iterator<AddressSuggestion> it = savedAddresses.iterator();
        while (it.hasNext()) {
            List<String> substitutePlaceIds = it.next().getAddress().getSubstitutePlaceIds();
            // A saved address without a substitute list adds no IDs.
            if (substitutePlaceIds == null) {
                substitutePlaceIds = CollectionsKt.emptyList();
            }
            CollectionsKt.addAll(excludedPlaceIds, substitutePlaceIds);
        }
        // Drop autocomplete items already covered by a known address
        List filtered = new ArrayList();
        Iterator it2 = predictions.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            SuggestionLabel label = (SuggestionLabel) next;
            // Example: saved substitutes ["p1"] with autocomplete items "p1" and "p2" keeps only
            // "p2". Non-autocomplete labels are always kept.
            if (!(label instanceof PlacesAddressSearch.AutocompleteItem) || !excludedPlaceIds.contains(((PlacesAddressSearch.AutocompleteItem) label).getId())) {
                filtered.add(next);
            }
        }
        return (R) new Suggestions(filtered, savedAddresses);
    }
}
