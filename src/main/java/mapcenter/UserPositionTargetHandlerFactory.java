/*
 * Dagger factory for UserPositionTargetHandler, holding providers for the location source, the
 * user-location controller and the activity. create wraps the providers for graph wiring, while
 * newInstance builds a handler directly from values already in hand. Each get asks all three
 * providers for a value and passes them to a new handler, so whether those values are shared
 * between calls depends on each provider's scope.
 */
package mapcenter;

import app.ui.BaseActivity;
import eu.syrelio.features.maps.camera.UserPositionTargetHandler;
import javax.inject.Provider;
import location.LocationProvider;
import dagger.internal.Factory;

public final class UserPositionTargetHandlerFactory implements Factory<UserPositionTargetHandler> {

  private final Provider<LocationProvider> locationProvider;

  private final Provider<UserLocationController> userLocationControllerProvider;

  private final Provider<BaseActivity> baseActivityProvider;

  public UserPositionTargetHandlerFactory(Provider<LocationProvider> locationProvider,
      Provider<UserLocationController> userLocationControllerProvider, Provider<BaseActivity> baseActivityProvider) {
    this.locationProvider = locationProvider;
    this.userLocationControllerProvider = userLocationControllerProvider;
    this.baseActivityProvider = baseActivityProvider;
  }

  public static UserPositionTargetHandlerFactory create(Provider<LocationProvider> locationProvider,
      Provider<UserLocationController> userLocationControllerProvider, Provider<BaseActivity> baseActivityProvider) {
    return new UserPositionTargetHandlerFactory(locationProvider, userLocationControllerProvider, baseActivityProvider);
  }

  public static UserPositionTargetHandler newInstance(LocationProvider locationProvider,
      UserLocationController userLocationController, BaseActivity baseActivity) {
    return new UserPositionTargetHandler(locationProvider, userLocationController, baseActivity);
  }

  @Override
  public UserPositionTargetHandler get() {
    // The providers are read in the order of the constructor parameters, so one failing provider
    // stops the ones after it from being asked.
    return newInstance(locationProvider.get(), userLocationControllerProvider.get(), baseActivityProvider.get());
  }
}
