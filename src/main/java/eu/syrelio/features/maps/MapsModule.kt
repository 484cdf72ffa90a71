/*
 * Provides the map through a chain of Dagger bindings. The fragment's host activity is cast to
 * MapsActivity, and its mapSource gives the emitter whose cached Single becomes the provided map.
 */
package eu.syrelio.features.maps

import dagger.Module
import dagger.Provides
import io.reactivex.Single
import app.location.MapView

@Module
class MapsModule {

    @Provides
    fun provideMapsActivity(fragment: UserMapFragment): MapsActivity {
        return fragment.requireActivity() as MapsActivity
    }

    @Provides
    fun provideMapSingle(mapHolder: CachedSingleEmitter): Single<out MapView> {
        return mapHolder.cached
    }

    @Provides
    fun provideMapHolder(mapActivity: MapsActivity): CachedSingleEmitter {
        return mapActivity.mapSource
    }
}
