/*
 * Assigns injected dependencies to MapsActivity fields, one static setter per field. Each setter
 * stores its argument as given, with no null check, so a later call for the same field replaces
 * the earlier value; nothing here enforces that every setter is called.
 */
package eu.syrelio.features.maps;

import validation.InternetConnection;

import eu.syrelio.common.brandingconfig.BrandingData;

import app.init.SplashInitializer;

import location.LocationProvider;

import app.location.OrientedLocationProvider;

import mapcenter.CameraCenterController;

import app.referrer.InstallReferrerStore;

import user.session.di.UserSessionManager;

/**
 * Field setters for MapsActivity, one for each injected field.
 */
public final class MapsActivityInjector {
  public static void setBrandingData(MapsActivity instance, BrandingData brandingData) {
    instance.brandingData = brandingData;
  }

  public static void setInternetConnection(MapsActivity instance,
      InternetConnection internetConnection) {
    instance.internetConnection = internetConnection;
  }

  /**
   * locationSource takes an OrientedLocationProvider, a different type from the LocationProvider
   * that setLocationProvider stores; the two fields are set independently.
   */
  public static void setLocationSource(MapsActivity instance,
      OrientedLocationProvider locationSource) {
    instance.locationSource = locationSource;
  }

  public static void setMapCameraManager(MapsActivity instance, CameraCenterController mapCameraManager) {
    instance.mapCameraManager = mapCameraManager;
  }

  public static void setMapUiHandler(MapsActivity instance, MapCenteringBinder mapUiHandler) {
    instance.mapUiHandler = mapUiHandler;
  }

  public static void setNavigationHeaderPresenterProvider(MapsActivity instance,
      MapHeaderControllerFactory navigationHeaderPresenterProvider) {
    instance.navigationHeaderPresenterProvider = navigationHeaderPresenterProvider;
  }

  /**
   * overlayListener receives a MapFragmentStateTracker, the type that MapStateFactory creates
   * fresh on each get.
   */
  public static void setOverlayListener(MapsActivity instance, MapFragmentStateTracker overlayListener) {
    instance.overlayListener = overlayListener;
  }

  /**
   * The checker type here is LocationPermissionChecker, not the static LocationPermissionChecker2
   * helper.
   */
  public static void setLocationPermissionChecker(MapsActivity instance,
      LocationPermissionChecker locationPermissionChecker) {
    instance.locationPermissionChecker = locationPermissionChecker;
  }

  public static void setReferralManager(MapsActivity instance,
      InstallReferrerStore referralManager) {
    instance.referralManager = referralManager;
  }

  public static void setLocationProvider(MapsActivity instance, LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static void setSplashInitialization(MapsActivity instance,
      SplashInitializer splashInitialization) {
    instance.splashInitialization = splashInitialization;
  }

  /**
   * userIntentHandler is a UserMapLifecycleCallbacks, which keeps its own tracked fragment and
   * pending intent, so the activity's intent routing state lives behind this field.
   */
  public static void setUserIntentHandler(MapsActivity instance,
      UserMapLifecycleCallbacks userIntentHandler) {
    instance.userIntentHandler = userIntentHandler;
  }

  /**
   * UserMapLifecycleCallbacks also takes a UserSessionManager in its constructor; whether it is
   * this same instance depends on how these setters are called.
   */
  public static void setUserManager(MapsActivity instance, UserSessionManager userManager) {
    instance.userManager = userManager;
  }

}
