/*
 * Chooses the Places API key from the use_new_places_api flag held in one lazily built
 * FirebaseRemoteConfig. The first getRemoteConfig call, made by getApiKey or
 * isNewPlacesApiEnabled, runs RemoteConfigInitializer, which reaches the private
 * configureRemoteConfig through createRemoteConfig to apply the fetch interval and in-app
 * defaults.
 */
package app.res;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.TimeUnit;

public final class PlacesRemoteConfig {
  public static final PlacesRemoteConfig INSTANCE = new PlacesRemoteConfig();

  /**
   * Kotlin's lazy uses synchronized mode by default, so the config is set up only once even when
   * several threads race on first access.
   */
  private static final kotlin.Lazy remoteConfigLazy = kotlin.LazyKt.lazy(RemoteConfigInitializer.INSTANCE);

  private PlacesRemoteConfig() {
  }

  public static final String getApiKey(Context context, int defaultKey) {
    String resource;
    // getBoolean returns the last activated value, else the in-app default, else false, so until
    // values are activated the defaults decide which key is returned.
    if (isNewPlacesApiEnabled()) {
      resource = context.getString(defaultKey);
    } else {
      // bundled key used while the new Places API is switched off
      resource = "YOUR_API_KEY";
    }
    return resource;
  }

  private final FirebaseRemoteConfig configureRemoteConfig() {
    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    // six hours, in seconds
    com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings settings = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder()
        .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(6L))
        .build();
    remoteConfig.setConfigSettingsAsync(settings);
    remoteConfig.setDefaultsAsync(RemoteConfigDefaults.defaultsConfig);
    return remoteConfig;
  }

  public static final FirebaseRemoteConfig getRemoteConfig() {
    return (FirebaseRemoteConfig)PlacesRemoteConfig.remoteConfigLazy.getValue();
  }

  public static final boolean isNewPlacesApiEnabled() {
    return getRemoteConfig().getBoolean("use_new_places_api");
  }

  /**
   * Static bridge that lets RemoteConfigInitializer reach the private configureRemoteConfig.
   */
  public static final FirebaseRemoteConfig createRemoteConfig(PlacesRemoteConfig placesConfig) {
    return placesConfig.configureRemoteConfig();
  }
}
