package eu.syrelio.features.maps.rating;

import api.ApiService;

/**
 * Writes straight into the fragment's fields, so they must stay non-private.
 */
public final class RateAppFragmentInjector {

    public static void injectTracker(RateAppFragment fragment, ApiService apiService) {
        fragment.tracker = apiService;
    }

    public static void injectViewModel(RateAppFragment fragment, PromptStorage viewModel) {
        fragment.viewModel = viewModel;
    }
}
