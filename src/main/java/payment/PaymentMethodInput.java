/*
 * Entry point for submitting one input field value for a given payment method type.
 */
package payment;

import eu.syrelio.api.model.order.InputField;

public interface PaymentMethodInput {
    void submitField(String paymentMethodTypeId, InputField inputField, String value);
}
