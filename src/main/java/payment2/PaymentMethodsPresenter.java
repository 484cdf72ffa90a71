/*
 * Presenter contract for payment methods: reading and storing the selection, opening the chooser,
 * showing a list, querying one method's balance and starting a payment for an amount.
 */
package payment2;

import eu.syrelio.api.model.order.PaymentMethod;

import io.reactivex.Single;

import java.util.List;

public interface PaymentMethodsPresenter {
    List<PaymentMethod> getPaymentMethods();

    void setPaymentMethods(List<PaymentMethod> paymentMethods);

    void openPaymentMethods();

    void updatePaymentMethods(List<PaymentMethod> paymentMethods);

    Single<String> getPaymentMethodBalance(String paymentMethodId);

    void pay(double amount);
}
