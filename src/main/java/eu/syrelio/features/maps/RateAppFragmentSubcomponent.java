/*
 * An injector for RateAppFragment; its Builder creates the injector from the fragment instance.
 */
package eu.syrelio.features.maps;

import dagger.android.AndroidInjector;

import eu.syrelio.features.maps.rating.RateAppFragment;

public interface RateAppFragmentSubcomponent extends AndroidInjector<RateAppFragment> {

  interface Builder extends AndroidInjector.Factory<RateAppFragment> {}
}
