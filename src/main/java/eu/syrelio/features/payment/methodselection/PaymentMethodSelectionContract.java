/*
 * Contract for picking payment methods or coupons: the presenter loads lists from an order, a
 * product or a payment process, and the view shows them or opens the add screens.
 */
package eu.syrelio.features.payment.methodselection;

import eu.syrelio.api.model.OrderPatch;
import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.payment.PaymentMethod;

import java.util.List;

public interface PaymentMethodSelectionContract {
    interface View {
        void showPaymentMethodsList(List<PaymentMethod> methodList);

        void showEmptyPaymentMethodsList();

        void openAddCoupon();

        void openAddPaymentMethod();
    }

    interface Presenter {
        /**
         * couponMode decides whether the list and later selections refer to coupons or to payment
         * methods.
         */
        void setupPaymentMethods(List<PaymentMethod> methodList, boolean couponMode);

        void addPaymentMethodSelected();

        boolean isCouponMode();

        void setSelectedPaymentMethodList(List<PaymentMethod> selectedPaymentMethodList);

        void reloadOrder(String orderId);

        void reloadProduct(Product product, OrderPatch orderPatch);

        /**
         * The amount goes with the process ID to fetch the methods and coupons available for it.
         */
        void loadPaymentProcessPaymentMethods(double amount);

        List<PaymentMethod> getSelectedPaymentMethodList();
    }
}
