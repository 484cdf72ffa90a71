/*
 * A factory that makes a new MapFragmentStateTracker on every get or newMapState call. The factory
 * itself is a lazily created singleton.
 */
package eu.syrelio.features.maps;

import dagger.internal.Factory;

public final class MapStateFactory implements Factory<MapFragmentStateTracker> {
  @Override
  public MapFragmentStateTracker get() {
    return newMapState();
  }

  public static MapStateFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static MapFragmentStateTracker newMapState() {
    return new MapFragmentStateTracker();
  }

  /**
   * The holder class is initialized on the first getInstance call, and the JVM makes that
   * initialization thread-safe.
   */
  private static final class InstanceHolder {
    private static final MapStateFactory INSTANCE = new MapStateFactory();
  }
}
