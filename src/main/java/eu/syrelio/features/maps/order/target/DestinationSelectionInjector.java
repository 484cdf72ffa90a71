/*
 * Gives DestinationSelectionFragment its dependencies, one static method per dependency, with no
 * checks, so a null argument is stored as null. Each method writes a different field, so calls may
 * run in any order, and the fragment sees a dependency only after its method has run.
 */
package eu.syrelio.features.maps.order.target;

import eu.syrelio.common.brandingconfig.BrandingData;
import eu.syrelio.features.maps.order.InaccurateLocationPresenter;

import app.geocode.PositionGeocoder;
import app.user.UserDataRepository;

import greeting.GreetingProvider;

import user.session.di.UserSessionManager;

import validation.InternetConnection;

/**
 * Sets fields of the fragment directly.
 */
public final class DestinationSelectionInjector {

	public static void injectBrandingData(DestinationSelectionFragment fragment, BrandingData data) {
		fragment.brandingData = data;
	}

	/**
	 * The field named cabPresenter receives a DataRepository.
	 */
	public static void injectCabPresenter(DestinationSelectionFragment fragment, DataRepository store) {
		fragment.cabPresenter = store;
	}

	public static void injectGeoCodingService(DestinationSelectionFragment fragment, PositionGeocoder geocoder) {
		fragment.geoCodingService = geocoder;
	}

	public static void injectGreetingHandler(DestinationSelectionFragment fragment, GreetingProvider handler) {
		fragment.greetingHandler = handler;
	}

	public static void injectInternetConnection(DestinationSelectionFragment fragment, InternetConnection connection) {
		fragment.internetConnection = connection;
	}

	public static void injectLocationPresenter(DestinationSelectionFragment fragment, InaccurateLocationPresenter presenter) {
		fragment.locationPresenter = presenter;
	}

	public static void injectUserManager(DestinationSelectionFragment fragment, UserSessionManager manager) {
		fragment.userManager = manager;
	}

	public static void injectUserRepository(DestinationSelectionFragment fragment, UserDataRepository repository) {
		fragment.userRepository = repository;
	}
}
