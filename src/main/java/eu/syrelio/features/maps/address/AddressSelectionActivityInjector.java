package eu.syrelio.features.maps.address;

import eu.syrelio.features.maps.LocationPermissionChecker;
import eu.syrelio.features.poi.PoiSearchSource;

import app.geocode.PositionGeocoder;

import location.LocationProvider;

import app.location2.LocationRepository;

import places.PlaceCategoryMapper;

/**
 * Each method writes exactly one field. Go by the field written, not the method name.
 */
public final class AddressSelectionActivityInjector {
    public static void attachSearchController(AddressSelectionActivity addressSelectionActivity, PlaceCategoryMapper controller) {
        addressSelectionActivity.createController(controller);
    }

    public static void setBookmarkDao(AddressSelectionActivity addressSelectionActivity, LocationRepository dao) {
        addressSelectionActivity.recentLocationDao = dao;
    }

    public static void setBookmarkManager(AddressSelectionActivity addressSelectionActivity, AddressBookmarkManager addressBookmarkManager) {
        addressSelectionActivity.updateFavoritesUseCase = addressBookmarkManager;
    }

    public static void setGeoCodingService(AddressSelectionActivity addressSelectionActivity, PositionGeocoder geoCodingService) {
        addressSelectionActivity.geoCodingService = geoCodingService;
    }

    /**
     * Writes startAddressPresenter. setLocationSource writes destinationAddressPresenter with the
     * same type, so swapping the two calls swaps the presenters.
     */
    public static void setLocationProvider(AddressSelectionActivity addressSelectionActivity, AddressInputPresenter addressInputPresenter) {
        addressSelectionActivity.startPresenter = addressInputPresenter;
    }

    public static void setLocationSource(AddressSelectionActivity addressSelectionActivity, AddressInputPresenter addressInputPresenter) {
        addressSelectionActivity.destinationPresenter = addressInputPresenter;
    }

    /**
     * Writes rxLocation.
     */
    public static void setLocationTracker(AddressSelectionActivity addressSelectionActivity, LocationProvider locationProvider) {
        addressSelectionActivity.rxLocation = locationProvider;
    }

    /**
     * Writes currentLocationAddressResolver.
     */
    public static void setMapInteractor(AddressSelectionActivity addressSelectionActivity, CurrentLocationLoader currentLocationLoader) {
        addressSelectionActivity.currentLocationAddressResolver = currentLocationLoader;
    }

    /**
     * Writes locationPermissionManager.
     */
    public static void setMapsModel(AddressSelectionActivity addressSelectionActivity, LocationPermissionChecker manager) {
        addressSelectionActivity.locationPermissionManager = manager;
    }

    public static void setPoiService(AddressSelectionActivity addressSelectionActivity, PoiSearchSource poiRepository) {
        addressSelectionActivity.poiRepository = poiRepository;
    }

    /**
     * Writes saveRecentLocationUseCase.
     */
    public static void setSuggestionsProvider(AddressSelectionActivity addressSelectionActivity, RecentLocationSaver recentLocationSaver) {
        addressSelectionActivity.saveRecentLocationUseCase = recentLocationSaver;
    }
}
