/*
 * Runs one station search for an AddressQuery. It turns the origin and destination into Address or
 * null through AddressConverter and prefixes non-empty text with a % wildcard. It then calls the
 * API's searchStations with the captured product id, subscribed on the io scheduler.
 * StationSearcher passes an instance of this class to its QueryCache base.
 */
package app.stationselect;

import api.ApiService;

import eu.syrelio.api.model.Station;
import eu.syrelio.api.model.order.Address;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.jvm.functions.Function1;

final class SearchStations extends kotlin.jvm.internal.Lambda<Single<List<? extends Station>>> implements Function1<AddressQuery, Single<List<? extends Station>>> {
    final ApiService apiService;
    final String productId;

    SearchStations(ApiService apiService, String productId) {
        super(1);
        this.apiService = apiService;
        this.productId = productId;
    }

    @Override
    public final Single<List<? extends Station>> invoke(AddressQuery query) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
        Address origin = AddressConverter.toAddress(query.getOrigin());
        Address destination = AddressConverter.toAddress(query.getDestination());
        String queryText = query.getQuery();
        // Empty text is sent as null, not as an empty string. For example, "" gives null, "Main"
        // gives "%Main", and "%Main" is kept as it is.
        boolean hasText = queryText.length() > 0;
        String searchText = null;
        // a non-empty query gets a leading wildcard unless it already has one
        if (hasText && !kotlin.text.StringsKt.startsWith(queryText, "%", false)) {
            String wildcard = "%";
            searchText = wildcard.concat(queryText);
        } else if (queryText.length() > 0) {
            searchText = queryText;
        }
        // subscribeOn(io) moves the network call off the subscribing thread; results are not moved
        // back to the main thread here.
        Single single = this.apiService.searchStations(this.productId, query.getType(), searchText, origin, destination).subscribeOn(Schedulers.io());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(single, "subscribeOn(...)");
        return single;
    }
}
