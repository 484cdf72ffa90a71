/*
 * An injector for OrderFragment; its Builder is an AndroidInjector.Factory that creates the
 * injector from the fragment instance.
 */
package eu.syrelio.features.maps;

import dagger.android.AndroidInjector;

import eu.syrelio.features.maps.order.OrderFragment;

public interface OrderFragmentSubcomponent extends AndroidInjector<OrderFragment> {

  interface Builder extends AndroidInjector.Factory<OrderFragment> {}

}
