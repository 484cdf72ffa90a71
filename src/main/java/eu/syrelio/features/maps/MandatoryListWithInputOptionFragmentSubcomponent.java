/*
 * Dagger Android subcomponent that injects a MandatoryListWithInputOptionFragment; its nested
 * Builder is the factory that creates the injector for it.
 */
package eu.syrelio.features.maps;

import dagger.android.AndroidInjector;

import eu.syrelio.features.maps.order.mandatory.MandatoryListWithInputOptionFragment;

public interface MandatoryListWithInputOptionFragmentSubcomponent extends AndroidInjector<MandatoryListWithInputOptionFragment> {
    interface Builder extends AndroidInjector.Factory<MandatoryListWithInputOptionFragment> {
    }
}
