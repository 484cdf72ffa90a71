/*
 * Dagger Android subcomponent that injects a MandatoryCostCenterOptionFragment; its nested Builder
 * is the factory that creates the injector.
 */
package eu.syrelio.features.maps;

import dagger.android.AndroidInjector;

import eu.syrelio.features.maps.order.mandatory.MandatoryCostCenterOptionFragment;

public interface MandatoryCostCenterOptionFragmentSubcomponent extends AndroidInjector<MandatoryCostCenterOptionFragment> {
    interface Builder extends AndroidInjector.Factory<MandatoryCostCenterOptionFragment> {
    }
}
