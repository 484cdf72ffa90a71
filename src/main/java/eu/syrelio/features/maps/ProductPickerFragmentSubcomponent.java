/*
 * An injector for ProductPickerFragment; its Builder is an AndroidInjector.Factory that creates
 * the injector from the fragment instance.
 */
package eu.syrelio.features.maps;

import dagger.android.AndroidInjector;

import eu.syrelio.features.maps.order.product.ProductPickerFragment;

public interface ProductPickerFragmentSubcomponent extends AndroidInjector<ProductPickerFragment> {

  interface Builder extends AndroidInjector.Factory<ProductPickerFragment> {}

}
