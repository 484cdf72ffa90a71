package app.stationselect;

import api.ApiService;

import eu.syrelio.api.model.Station;

import java.util.List;

import search.Searcher;

import app.kotlin.l_2;

/**
 * Searches stations for one product; each AddressQuery maps to one station-search call.
 */
public final class StationSearcher extends Searcher<AddressQuery, List<? extends Station>> {
    private final ApiService apiService;
    private final String productId;

    public StationSearcher(String productId, ApiService apiService) {
        // The remaining arguments leave the base searcher's optional settings at their defaults.
        super(new SearchStations(apiService, productId), null, 2, null);
        l_2.f(productId, "productId");
        l_2.f(apiService, "apiService");
        this.productId = productId;
        this.apiService = apiService;
    }
}
