/*
 * A Dagger Android injector for NewPaymentMethodListFragment, with a Builder that acts as its
 * AndroidInjector factory.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import dagger.android.AndroidInjector;

public interface NewPaymentMethodListFragmentSubcomponent extends AndroidInjector<NewPaymentMethodListFragment> {
	interface Builder extends AndroidInjector.Factory<NewPaymentMethodListFragment> {
	}
}
