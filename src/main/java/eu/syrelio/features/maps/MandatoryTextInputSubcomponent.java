/*
 * Declares the injector for the mandatory text input option fragment, along with the factory
 * interface that builds it.
 */
package eu.syrelio.features.maps;

import dagger.android.AndroidInjector;
import eu.syrelio.features.maps.order.mandatory.MandatoryTextInputOptionFragment;

public interface MandatoryTextInputSubcomponent extends AndroidInjector<MandatoryTextInputOptionFragment> {

    public interface Builder extends AndroidInjector.Factory<MandatoryTextInputOptionFragment> {
    }
}
