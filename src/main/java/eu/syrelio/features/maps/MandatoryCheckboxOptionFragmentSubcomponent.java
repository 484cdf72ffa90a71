/*
 * Dagger Android subcomponent that injects a MandatoryCheckboxOptionFragment; its nested Builder
 * is the factory that creates the injector.
 */
package eu.syrelio.features.maps;

import dagger.android.AndroidInjector;

import eu.syrelio.features.maps.order.mandatory.MandatoryCheckboxOptionFragment;

public interface MandatoryCheckboxOptionFragmentSubcomponent extends AndroidInjector<MandatoryCheckboxOptionFragment> {
    interface Builder extends AndroidInjector.Factory<MandatoryCheckboxOptionFragment> {
    }
}
