/*
 * Dagger Android subcomponent that injects a DestinationSelectionFragment; its nested Builder is
 * the factory for that injector.
 */
package eu.syrelio.features.maps;

import dagger.android.AndroidInjector;

import eu.syrelio.features.maps.order.target.DestinationSelectionFragment;

public interface DestinationSelectionFragmentSubcomponent extends AndroidInjector<DestinationSelectionFragment> {
    interface Builder extends AndroidInjector.Factory<DestinationSelectionFragment> {
    }
}
