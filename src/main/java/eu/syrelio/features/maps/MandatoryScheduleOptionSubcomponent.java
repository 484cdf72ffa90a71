/*
 * Declares the injector for the mandatory schedule option fragment, along with the factory
 * interface that builds it.
 */
package eu.syrelio.features.maps;

import dagger.android.AndroidInjector;
import eu.syrelio.features.maps.order.mandatory.MandatoryScheduleOptionFragment;

public interface MandatoryScheduleOptionSubcomponent extends AndroidInjector<MandatoryScheduleOptionFragment> {

    public interface Builder extends AndroidInjector.Factory<MandatoryScheduleOptionFragment> {
    }
}
