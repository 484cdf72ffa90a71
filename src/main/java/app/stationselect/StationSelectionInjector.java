/*
 * Static setters that put dependencies into fields of StationSelectionActivity. Each method
 * assigns one field and does nothing else, so a field stays unset until its method is called.
 */
package app.stationselect;

import eu.syrelio.features.maps.LocationPermissionChecker;
import eu.syrelio.features.maps.UserLocationProvider;
import eu.syrelio.features.stationselection.StationSelectionActivity;

public final class StationSelectionInjector {
  public static void injectMapDelegate(StationSelectionActivity activity, LocationPermissionChecker permissionManager) {
    activity.permissionManager = permissionManager;
  }

  public static void injectNavigator(StationSelectionActivity activity, StationMapPreferences preferences) {
    activity.preferences = preferences;
  }

  public static void injectMapController(StationSelectionActivity activity, UserLocationProvider userLocationRepository) {
    activity.userLocationRepository = userLocationRepository;
  }
}
