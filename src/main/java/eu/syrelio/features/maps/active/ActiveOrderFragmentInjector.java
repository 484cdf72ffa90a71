package eu.syrelio.features.maps.active;

import eu.syrelio.features.maps.order.RouteRepository;
import eu.syrelio.features.maps.order.product.ProductFormMapper;

import validation.InternetConnection;

import app.prefs.AppPreferences;

import eu.syrelio.features.order.confirmation.SchedulePickerDialogs;

import app.user.UserDataRepository;

/**
 * Field injectors for ActiveOrderFragment; each one sets a single field.
 */
public final class ActiveOrderFragmentInjector {
    public static void injectTrackingHelper(ActiveOrderFragment activeOrderFragment, AppPreferences preferenceChecker) {
        // Sets appPreferences.
        activeOrderFragment.appPreferences = preferenceChecker;
    }

    public static void injectPresenter(ActiveOrderFragment activeOrderFragment, InternetConnection appLifecycle) {
        // Sets connection.
        activeOrderFragment.connection = appLifecycle;
    }

    public static void injectNavigator(ActiveOrderFragment activeOrderFragment, ActiveOrderMapper driverTrackingLayer) {
        // Sets enRouteAnimator.
        activeOrderFragment.enRouteAnimator = driverTrackingLayer;
    }

    public static void injectProductPresenter(ActiveOrderFragment activeOrderFragment, ProductFormMapper viewModelProvider) {
        // Sets optionMapper.
        activeOrderFragment.optionMapper = viewModelProvider;
    }

    public static void injectPaymentHelper(ActiveOrderFragment activeOrderFragment, SchedulePickerDialogs pickerDialogHelper) {
        // Sets pickerDialogs.
        activeOrderFragment.pickerDialogs = pickerDialogHelper;
    }

    public static void injectOrderHelper(ActiveOrderFragment activeOrderFragment, RouteRepository orderMapRepository) {
        // Sets routeRepository.
        activeOrderFragment.routeRepository = orderMapRepository;
    }

    public static void injectConfigHelper(ActiveOrderFragment activeOrderFragment, UserDataRepository userData) {
        // Sets userRepository.
        activeOrderFragment.userRepository = userData;
    }
}
