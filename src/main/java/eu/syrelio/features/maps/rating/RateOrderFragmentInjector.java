/*
 * Static helpers that set the rating fragment's injected fields, one dependency per method. They
 * assign the fields directly, so they must run before the fragment reads them.
 */
package eu.syrelio.features.maps.rating;

import app.review.InAppReviewLauncher;
import eu.syrelio.features.maps.order.RouteRepository;
import api.ApiService;

public final class RateOrderFragmentInjector {

  /**
   * Each helper overwrites its field unconditionally.
   */
  public static void injectDataHolder(RateOrderFragment instance, PromptStorage dataHolder) {
    instance.dataHolder = dataHolder;
  }

  public static void injectReview(RateOrderFragment instance, InAppReviewLauncher review) {
    instance.review = review;
  }

  public static void injectApiService(RateOrderFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectRouteRepository(RateOrderFragment instance, RouteRepository routeRepository) {
    instance.routeRepository = routeRepository;
  }

}
