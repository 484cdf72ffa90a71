/*
 * Static setters that store an ApiService and a PromptStorage straight into a RateAppFragment's
 * fields; each sets one field, so they may run in any order.
 */
package eu.syrelio.features.maps.rating;

import api.ApiService;

public final class RateAppFragmentInjector {

    public static void injectApiService(RateAppFragment fragment, ApiService apiService) {
        fragment.apiService = apiService;
    }

    public static void injectPromptStorage(RateAppFragment fragment, PromptStorage promptStorage) {
        fragment.promptStorage = promptStorage;
    }
}
