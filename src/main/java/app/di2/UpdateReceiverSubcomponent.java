/*
 * Declares a dagger.android injector for UpdateReceiver, with a nested Builder that serves as its
 * AndroidInjector.Factory.
 */
package app.di2;

import dagger.android.AndroidInjector;
import eu.syrelio.features.migration.UpdateReceiver;

public interface UpdateReceiverSubcomponent extends AndroidInjector<UpdateReceiver> {

    public interface Builder extends AndroidInjector.Factory<UpdateReceiver> {
    }
}
