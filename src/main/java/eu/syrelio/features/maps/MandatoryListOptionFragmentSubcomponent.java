/*
 * Dagger Android subcomponent that injects a MandatoryListOptionFragment; its nested Builder is
 * the factory for that injector.
 */
package eu.syrelio.features.maps;

import dagger.android.AndroidInjector;

import eu.syrelio.features.maps.order.mandatory.MandatoryListOptionFragment;

public interface MandatoryListOptionFragmentSubcomponent extends AndroidInjector<MandatoryListOptionFragment> {
    interface Builder extends AndroidInjector.Factory<MandatoryListOptionFragment> {
    }
}
