package mapcenter;

import app.ui.BaseActivity;
import eu.syrelio.features.maps.camera.UserPositionTargetHandler;
import javax.inject.Provider;
import location.LocationProvider;
import dagger.internal.Factory;

/**
 * Builds a new UserPositionTargetHandler for each get, pulling fresh values from all three
 * providers at that moment rather than during construction.
 */
public final class UserPositionTargetHandlerFactory implements Factory<UserPositionTargetHandler> {

  private final Provider<LocationProvider> locationProvider;

  private final Provider<UserLocationController> settingsProvider;

  private final Provider<BaseActivity> schedulerProvider;

  public UserPositionTargetHandlerFactory(Provider<LocationProvider> locationProvider,
      Provider<UserLocationController> settingsProvider, Provider<BaseActivity> schedulerProvider) {
    this.locationProvider = locationProvider;
    this.settingsProvider = settingsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static UserPositionTargetHandlerFactory create(Provider<LocationProvider> locationProvider,
      Provider<UserLocationController> settingsProvider, Provider<BaseActivity> schedulerProvider) {
    return new UserPositionTargetHandlerFactory(locationProvider, settingsProvider, schedulerProvider);
  }

  /**
   * Builds a handler straight from values already in hand, without going through providers; the
   * argument order must match the constructor.
   */
  public static UserPositionTargetHandler newInstance(LocationProvider locationProvider,
      UserLocationController settingsProvider, BaseActivity schedulerProvider) {
    return new UserPositionTargetHandler(locationProvider, settingsProvider, schedulerProvider);
  }

  @Override
  public UserPositionTargetHandler get() {
    // Providers are resolved only here, so each call may observe different instances if the
    // providers themselves do not cache.
    return newInstance(locationProvider.get(), settingsProvider.get(), schedulerProvider.get());
  }
}
