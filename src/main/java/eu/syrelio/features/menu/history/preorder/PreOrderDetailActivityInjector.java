/*
 * Static helpers that assign ApiService, RoutePresenter and UserDataRepository directly into
 * fields of a PreOrderDetailActivity, so those fields must be reachable from this package; each
 * call overwrites any earlier value.
 */
package eu.syrelio.features.menu.history.preorder;

import api.ApiService;

import maps.route.RoutePresenter;

import app.user.UserDataRepository;

public final class PreOrderDetailActivityInjector {

	public static void injectApiService(PreOrderDetailActivity instance, ApiService apiService) {
		instance.apiService = apiService;
	}

	public static void injectRouteAdapter(PreOrderDetailActivity instance, RoutePresenter routeAdapter) {
		instance.routeAdapter = routeAdapter;
	}

	public static void injectUserRepository(PreOrderDetailActivity instance, UserDataRepository userRepository) {
		instance.userRepository = userRepository;
	}
}
