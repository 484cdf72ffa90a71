/*
 * Holds the XML resource id that configureRemoteConfig passes to setDefaultsAsync.
 */
package app.res;

public final class RemoteConfigDefaults {
  public static int defaultsConfig = 2132082690;
}
