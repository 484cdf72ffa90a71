/*
 * Dagger Android subcomponent that injects a DeepLinkResolutionFragment, with a nested Builder
 * factory for the injector.
 */
package eu.syrelio.features.maps;

import dagger.android.AndroidInjector;

import eu.syrelio.features.maps.order.DeepLinkResolutionFragment;

public interface DeepLinkResolutionFragmentSubcomponent extends AndroidInjector<DeepLinkResolutionFragment> {
    interface Builder extends AndroidInjector.Factory<DeepLinkResolutionFragment> {}
}
