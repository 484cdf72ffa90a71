/*
 * Defines the two sides of the checkout screen. The presenter holds the payment process, the tip
 * and round-up settings, and the chosen coupons and payment methods. The view only displays what
 * the presenter pushes to it through show, hide, enable and disable calls. User choices reach the
 * presenter through its setters, and the presenter answers by calling back into this view.
 */
package eu.syrelio.customviews.payment.checkout;

import androidx.annotation.Nullable;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.PaymentInput;
import eu.syrelio.api.model.payment.PaymentMethod;
import eu.syrelio.api.model.payment.process.PaymentProcess;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;

import java.util.List;

public interface CheckoutContract {

    interface Presenter {

        void updatePaymentMethods();

        void setup(PaymentProcess paymentProcessData);

        void setRoundUp(boolean isRoundUp);

        void setTipPercent(int tipPercent);

        void updateCalculation();

        void setPaymentProcessPaymentMethods(PaymentProcessPaymentMethods paymentProcessPaymentMethods);

        List<PaymentMethod> getCouponList();

        List<PaymentMethod> getPaymentMethodList();

        List<PaymentMethod> getSelectedCouponList();

        List<PaymentMethod> getSelectedPaymentMethodList();

        void sendPayment();
    }

    interface View {

        void setRoundUp(boolean isRoundUp);

        void showPayButtonAmount(double fullAmount, boolean usedCoupon, String currencyString);

        void showSelectedPaymentMethod(PaymentMethod paymentMethod);

        void showPaymentMethodFieldList(PaymentInput paymentInput);

        void hideSelectedCouponAmount();

        void showSelectedCouponAmount(double couponAmount, String currencyString);

        void enablePayButton();

        void disablePayButton();

        void showCurrencyValue(String currencyValue);

        void showRoundUpView();

        void showTipsView(List<Integer> tipValues, int selectedTipValue);

        /**
         * The tip amount string may be null, which the view must accept as meaning there is no tip
         * line to display.
         */
        void showAmount(String currencyString, String sumAmountString, String fullAmountString, @Nullable String tipAmountString);

        void showPaymentSendSuccessful();

        void showBackendError(BackendError backendError);

        void showConnectionError();

    }
}
