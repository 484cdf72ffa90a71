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
 * Field setters for MapsActivity. Setter names do not match the fields they set, so use the
 * parameter type to find the right one.
 */
public final class MapsActivityInjector {
  public static void setBrandingData(MapsActivity instance, BrandingData brandingData) {
    instance.brandingData = brandingData;
  }

  /**
   * Sets internetConnection, despite the name.
   */
  public static void setPreferences(MapsActivity instance,
      InternetConnection internetConnection) {
    instance.internetConnection = internetConnection;
  }

  /**
   * Sets locationSource.
   */
  public static void setMapController(MapsActivity instance,
      OrientedLocationProvider locationSource) {
    instance.locationSource = locationSource;
  }

  /**
   * Sets mapCameraManager.
   */
  public static void setMapEngine(MapsActivity instance, CameraCenterController mapCameraManager) {
    instance.mapCameraManager = mapCameraManager;
  }

  /**
   * Sets mapUiHandler.
   */
  public static void setRouteDrawer(MapsActivity instance, MapCenteringBinder mapUiHandler) {
    instance.mapUiHandler = mapUiHandler;
  }

  /**
   * Sets navigationHeaderPresenterProvider.
   */
  public static void setMarkerManager(MapsActivity instance,
      MapHeaderControllerFactory navigationHeaderPresenterProvider) {
    instance.navigationHeaderPresenterProvider = navigationHeaderPresenterProvider;
  }

  /**
   * Sets overlayListener.
   */
  public static void setMapState(MapsActivity instance, MapFragmentStateTracker overlayListener) {
    instance.overlayListener = overlayListener;
  }

  /**
   * Sets locationPermissionChecker.
   */
  public static void setCameraController(MapsActivity instance,
      LocationPermissionChecker locationPermissionChecker) {
    instance.locationPermissionChecker = locationPermissionChecker;
  }

  /**
   * Sets referralManager.
   */
  public static void setLocationTracker(MapsActivity instance,
      InstallReferrerStore referralManager) {
    instance.referralManager = referralManager;
  }

  /**
   * Sets locationProvider.
   */
  public static void setLocationSource(MapsActivity instance, LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  /**
   * Sets splashInitialization.
   */
  public static void setOverlayController(MapsActivity instance,
      SplashInitializer splashInitialization) {
    instance.splashInitialization = splashInitialization;
  }

  /**
   * Sets userIntentHandler.
   */
  public static void setLifecycleCallbacks(MapsActivity instance,
      UserMapLifecycleCallbacks userIntentHandler) {
    instance.userIntentHandler = userIntentHandler;
  }

  public static void setUserManager(MapsActivity instance, UserSessionManager userManager) {
    instance.userManager = userManager;
  }

}
