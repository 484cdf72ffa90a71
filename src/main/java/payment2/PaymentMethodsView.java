/*
 * View contract for the payment method screen: the empty state, the add and edit screens, and a
 * list of methods.
 */
package payment2;

import eu.syrelio.api.model.order.PaymentMethod;

import java.util.List;

public interface PaymentMethodsView {
    void showNoPaymentMethods();

    void showAddPaymentMethod();

    void displayPaymentMethods(List<PaymentMethod> paymentMethods);

    void showEditPaymentMethod();
}
