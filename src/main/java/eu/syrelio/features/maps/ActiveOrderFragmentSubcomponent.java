package eu.syrelio.features.maps;

import dagger.android.AndroidInjector;

import eu.syrelio.features.maps.active.ActiveOrderFragment;

/**
 * Dagger Android injector for ActiveOrderFragment.
 *
 * @see ActiveOrderFragment
 */
public interface ActiveOrderFragmentSubcomponent extends AndroidInjector<ActiveOrderFragment> {

    /**
     * Factory for creating ActiveOrderFragmentSubcomponent instances.
     */
    interface Builder extends AndroidInjector.Factory<ActiveOrderFragment> {
    }
}
