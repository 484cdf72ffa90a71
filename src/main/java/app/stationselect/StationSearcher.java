/*
 * Cached station search: a QueryCache keyed by AddressQuery, built from a SearchStations bound to
 * the given product id and ApiService, and backed by a new cache from cache.Cache.FACTORY.
 */
package app.stationselect;

import api.ApiService;

import eu.syrelio.api.model.Station;

import java.util.List;

import app.orderdialog.QueryCache;

import kotlin.jvm.internal.Intrinsics;

public final class StationSearcher extends QueryCache<AddressQuery, List<? extends Station>> {
    private final ApiService apiService;
    private final String productId;

    public StationSearcher(String productId, ApiService apiService) {
        super(new SearchStations(apiService, productId), cache.Cache.FACTORY.create());
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.productId = productId;
        this.apiService = apiService;
    }
}
