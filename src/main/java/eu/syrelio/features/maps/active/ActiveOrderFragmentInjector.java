/*
 * Writes dependencies straight into the fields of an existing ActiveOrderFragment, with one static
 * method per field. None of the methods creates or checks a value. Each call overwrites its named
 * field, so a null argument leaves that field null and a later call replaces an earlier one. The
 * methods can run in any order, but the fragment must already exist.
 */
package eu.syrelio.features.maps.active;

import eu.syrelio.features.maps.order.RouteRepository;
import eu.syrelio.features.maps.order.product.ProductFormMapper;

import validation.InternetConnection;

import app.prefs.AppPreferences;

import eu.syrelio.features.order.confirmation.SchedulePickerDialogs;

import app.user.UserDataRepository;

/**
 * Each method assigns the fragment's field directly, so those fields must be reachable from this
 * package.
 */
public final class ActiveOrderFragmentInjector {
    public static void injectAppPreferences(ActiveOrderFragment activeOrderFragment, AppPreferences appPreferences) {
        activeOrderFragment.appPreferences = appPreferences;
    }

    public static void injectConnection(ActiveOrderFragment activeOrderFragment, InternetConnection connection) {
        activeOrderFragment.connection = connection;
    }

    /**
     * The enRouteAnimator field receives an ActiveOrderMapper; the fragment gets whatever mapper
     * the caller passes here.
     */
    public static void injectEnRouteAnimator(ActiveOrderFragment activeOrderFragment, ActiveOrderMapper enRouteAnimator) {
        activeOrderFragment.enRouteAnimator = enRouteAnimator;
    }

    public static void injectOptionMapper(ActiveOrderFragment activeOrderFragment, ProductFormMapper optionMapper) {
        activeOrderFragment.optionMapper = optionMapper;
    }

    public static void injectPickerDialogs(ActiveOrderFragment activeOrderFragment, SchedulePickerDialogs pickerDialogs) {
        activeOrderFragment.pickerDialogs = pickerDialogs;
    }

    public static void injectRouteRepository(ActiveOrderFragment activeOrderFragment, RouteRepository routeRepository) {
        activeOrderFragment.routeRepository = routeRepository;
    }

    public static void injectUserRepository(ActiveOrderFragment activeOrderFragment, UserDataRepository userRepository) {
        activeOrderFragment.userRepository = userRepository;
    }
}
