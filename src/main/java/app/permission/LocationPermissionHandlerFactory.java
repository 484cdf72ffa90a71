/*
 * Dagger factory that builds a LocationPermissionHandler from the activity its provider supplies.
 * Each get() creates a new handler and so registers new result launchers.
 */
package app.permission;

import androidx.activity.ComponentActivity;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocationPermissionHandlerFactory implements Factory<LocationPermissionHandler> {
  private final Provider<ComponentActivity> activityProvider;

  public LocationPermissionHandlerFactory(Provider<ComponentActivity> provider) {
    this.activityProvider = provider;
  }

  @Override
  public LocationPermissionHandler get() {
    return newInstance(this.activityProvider.get());
  }

  public static LocationPermissionHandlerFactory create(Provider<ComponentActivity> provider) {
    return new LocationPermissionHandlerFactory(provider);
  }

  /**
   * Calls the constructor directly; the activity must still be in its setup phase because the
   * constructor registers result launchers.
   */
  public static LocationPermissionHandler newInstance(ComponentActivity componentActivity) {
    return new LocationPermissionHandler(componentActivity);
  }
}
