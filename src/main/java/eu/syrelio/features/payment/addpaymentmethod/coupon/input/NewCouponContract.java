/*
 * Declares the new-coupon screen's roles: the presenter saves a coupon value, and the view hears
 * of success, a backend error, an unregistered user or a connection error.
 */
package eu.syrelio.features.payment.addpaymentmethod.coupon.input;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.InputField;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;

public interface NewCouponContract {

    interface View {
        void showBackendError(final BackendError backendError);
        void showUserNotRegistered();
        void showConnectionError();
        void onCouponSaved(final PaymentMethodPostResult item);
    }

    interface Presenter {
        void saveNewCoupon(final String paymentTypeId, final InputField defaultField, final String value);
    }

}
