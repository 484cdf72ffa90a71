package eu.syrelio.features.maps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import app.location.MapView;

/**
 * Gets the map Single from MapsModule using the given holder, and passes the result through
 * Preconditions.checkNotNullFromProvides.
 */
public final class ProvideSingleFactory {
  public static Single<? extends MapView> provide(MapsModule instance, CachedSingleEmitter mapHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapSingle(mapHolder));
  }
}
