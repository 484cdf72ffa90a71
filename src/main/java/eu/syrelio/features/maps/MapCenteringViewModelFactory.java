/*
 * Injection factory that builds a new MapCenteringViewModel on every get. It is reached through
 * one shared factory instance that the holder class creates on first use.
 */
package eu.syrelio.features.maps;

import dagger.internal.Factory;

public final class MapCenteringViewModelFactory implements Factory<MapCenteringViewModel> {

    public static MapCenteringViewModelFactory getInstance() {
        return InstanceHolder.instance;
    }

    public static MapCenteringViewModel create() {
        return new MapCenteringViewModel();
    }

    @Override
    public MapCenteringViewModel get() {
        return create();
    }

    private static final class InstanceHolder {
        private static final MapCenteringViewModelFactory instance = new MapCenteringViewModelFactory();
    }
}
