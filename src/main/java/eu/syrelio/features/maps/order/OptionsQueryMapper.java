/*
 * Converts the merged order option map into the JsonQuery sent with VehicleQueryRepository's
 * vehicle request.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.JsonQuery;
import eu.syrelio.api.model.order.OptionValue;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OptionsQueryMapper extends Lambda<JsonQuery>
        implements Function1<Map<String, ? extends OptionValue>, JsonQuery> {
    public static final OptionsQueryMapper INSTANCE = new OptionsQueryMapper();

    @Override
    public final JsonQuery invoke(Map<String, ? extends OptionValue> map) {
        Intrinsics.checkNotNullParameter(map, "optionValues");
        // Keys are dropped and the values are copied into a list in the map's iteration order; an
        // empty map yields a query over an empty list.
        return JsonQuery.Companion.of(List.class, CollectionsKt.toList(map.values()));
    }

    OptionsQueryMapper() {
        super(1);
    }
}
