/*
 * Dagger Android subcomponent that injects a MandatoryDateOptionFragment; its nested Builder is
 * the factory for that injector.
 */
package eu.syrelio.features.maps;

import dagger.android.AndroidInjector;

import eu.syrelio.features.maps.order.mandatory.MandatoryDateOptionFragment;

public interface MandatoryDateOptionFragmentSubcomponent extends AndroidInjector<MandatoryDateOptionFragment> {
    interface Builder extends AndroidInjector.Factory<MandatoryDateOptionFragment> {
    }
}
