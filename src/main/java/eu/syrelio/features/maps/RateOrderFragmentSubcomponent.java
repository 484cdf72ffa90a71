/*
 * An injector for RateOrderFragment; its Builder creates the injector from the given fragment
 * instance.
 */
package eu.syrelio.features.maps;

import dagger.android.AndroidInjector;

import eu.syrelio.features.maps.rating.RateOrderFragment;

public interface RateOrderFragmentSubcomponent extends AndroidInjector<RateOrderFragment> {

  interface Builder extends AndroidInjector.Factory<RateOrderFragment> {}

}
