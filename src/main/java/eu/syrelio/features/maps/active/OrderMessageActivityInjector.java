/*
 * Stores the given API service, passed in the parameter named appPreferences, in the activity's
 * apiService field.
 */
package eu.syrelio.features.maps.active;

import api.ApiService;

public final class OrderMessageActivityInjector {
    public static void injectPresenter(OrderMessageActivity orderMessageActivity, ApiService appPreferences) {
        orderMessageActivity.apiService = appPreferences;
    }
}
