/*
 * Zero-argument initializer handed to Kotlin's lazy in PlacesRemoteConfig; its invoke builds the
 * shared FirebaseRemoteConfig through createRemoteConfig.
 */
package app.res;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

 final class RemoteConfigInitializer extends kotlin.jvm.internal.Lambda<FirebaseRemoteConfig> implements
    kotlin.jvm.functions.Function0<FirebaseRemoteConfig> {
  public static final RemoteConfigInitializer INSTANCE = new RemoteConfigInitializer();


  RemoteConfigInitializer() {
    // Arity 0 matches Function0.
    super(0);
  }

  @Override
  public final FirebaseRemoteConfig invoke() {
    return PlacesRemoteConfig.createRemoteConfig(PlacesRemoteConfig.INSTANCE);
  }
}
