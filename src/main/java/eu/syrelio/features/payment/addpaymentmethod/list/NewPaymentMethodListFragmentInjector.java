/*
 * Sets the five package-private dependencies of NewPaymentMethodListFragment by static assignment.
 * They must all be set before its onViewCreated runs.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import api.ApiService;

import app.res.ServicesHelper;

import eu.syrelio.features.maps.order.ProductProvider;

import app.payment.settlement.PaymentMethodRepository;

import user.session.di.UserSessionManager;

public final class NewPaymentMethodListFragmentInjector {
    /**
     * The field named paymentMethodRepository takes the ApiService. The PaymentMethodRepository
     * goes to paymentMethodPoster.
     */
    public static void setPaymentMethodRepository(NewPaymentMethodListFragment fragment, ApiService paymentMethodRepository) {
        fragment.paymentMethodRepository = paymentMethodRepository;
    }

    public static void setUserManager(NewPaymentMethodListFragment fragment, UserSessionManager userManager) {
        fragment.userManager = userManager;
    }

    public static void setPaymentMethodPoster(NewPaymentMethodListFragment fragment, PaymentMethodRepository paymentMethodPoster) {
        fragment.paymentMethodPoster = paymentMethodPoster;
    }

    public static void setPaymentSettings(NewPaymentMethodListFragment fragment, ServicesHelper paymentSettings) {
        fragment.paymentSettings = paymentSettings;
    }

    public static void setProductProvider(NewPaymentMethodListFragment fragment, ProductProvider productProvider) {
        fragment.productProvider = productProvider;
    }
}
