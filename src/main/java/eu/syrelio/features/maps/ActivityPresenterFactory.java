/*
 * Asks MapsModule for the map holder bound to a MapsActivity and rejects a null result through
 * Dagger's checkNotNullFromProvides.
 */
package eu.syrelio.features.maps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityPresenterFactory {
  public static CachedSingleEmitter provide(MapsModule instance, MapsActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapHolder(activity));
  }
}
