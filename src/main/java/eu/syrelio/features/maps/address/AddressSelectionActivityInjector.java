/*
 * Static setters that give an AddressSelectionActivity its collaborators by assigning the
 * activity's non-private fields directly. Each setter is independent, so they can run in any
 * order. A field stays unset until its own setter has run, so the activity must not use it
 * earlier.
 */
package eu.syrelio.features.maps.address;

import eu.syrelio.features.maps.LocationPermissionChecker;
import eu.syrelio.features.poi.PoiSearchSource;

import app.geocode.PositionGeocoder;

import location.LocationProvider;

import app.location2.LocationRepository;

import places.PlaceCategoryMapper;

/**
 * Each method writes exactly one field.
 */
public final class AddressSelectionActivityInjector {
    /**
     * Unlike the other setters, this one assigns nothing here. It passes the mapper to the
     * activity's createController, and what happens to it is decided by that method.
     */
    public static void attachSearchController(AddressSelectionActivity addressSelectionActivity, PlaceCategoryMapper controller) {
        addressSelectionActivity.createController(controller);
    }

    public static void setRecentLocationDao(AddressSelectionActivity addressSelectionActivity, LocationRepository dao) {
        addressSelectionActivity.recentLocationDao = dao;
    }

    /**
     * The same AddressBookmarkManager that adds and deletes bookmarks is stored under this field
     * name.
     */
    public static void setUpdateFavoritesUseCase(AddressSelectionActivity addressSelectionActivity, AddressBookmarkManager addressBookmarkManager) {
        addressSelectionActivity.updateFavoritesUseCase = addressBookmarkManager;
    }

    public static void setGeoCodingService(AddressSelectionActivity addressSelectionActivity, PositionGeocoder geoCodingService) {
        addressSelectionActivity.geoCodingService = geoCodingService;
    }

    /**
     * The start and destination presenters are stored in separate fields. Nothing here stops the
     * same instance from being given to both.
     */
    public static void setStartPresenter(AddressSelectionActivity addressSelectionActivity, AddressInputPresenter addressInputPresenter) {
        addressSelectionActivity.startPresenter = addressInputPresenter;
    }

    public static void setDestinationPresenter(AddressSelectionActivity addressSelectionActivity, AddressInputPresenter addressInputPresenter) {
        addressSelectionActivity.destinationPresenter = addressInputPresenter;
    }

    public static void setRxLocation(AddressSelectionActivity addressSelectionActivity, LocationProvider locationProvider) {
        addressSelectionActivity.rxLocation = locationProvider;
    }

    /**
     * Receives the CurrentLocationLoader under the field name currentLocationAddressResolver.
     */
    public static void setCurrentLocationAddressResolver(AddressSelectionActivity addressSelectionActivity, CurrentLocationLoader currentLocationLoader) {
        addressSelectionActivity.currentLocationAddressResolver = currentLocationLoader;
    }

    public static void setLocationPermissionManager(AddressSelectionActivity addressSelectionActivity, LocationPermissionChecker manager) {
        addressSelectionActivity.locationPermissionManager = manager;
    }

    public static void setPoiRepository(AddressSelectionActivity addressSelectionActivity, PoiSearchSource poiRepository) {
        addressSelectionActivity.poiRepository = poiRepository;
    }

    public static void setSaveRecentLocationUseCase(AddressSelectionActivity addressSelectionActivity, RecentLocationSaver recentLocationSaver) {
        addressSelectionActivity.saveRecentLocationUseCase = recentLocationSaver;
    }
}
