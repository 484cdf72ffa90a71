/*
 * Validity checks used by PaymentMethodListFilter: a Braintree entry needs a non-empty client id,
 * and any other entry always passes. Existing methods carry the id themselves, while types take it
 * from their merchant's production environment.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.Environment;
import eu.syrelio.api.model.payment.Merchant;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.payment.PaymentMethodTypes;

public final class PaymentMethodValidationKt {
    public static final boolean isValidPaymentMethod(PaymentMethod method) {
        return hasRequiredClientId(method);
    }

    public static final boolean isValidPaymentMethodType(PaymentMethodType type) {
        return hasProductionClientId(type);
    }

    /**
     * Example: a Braintree method whose clientId is null or "" is invalid, and a non-Braintree
     * method is valid whatever its id.
     */
    private static final boolean hasRequiredClientId(PaymentMethod method) {
        boolean result = true;
        // Braintree is detected from the method's type string through PaymentMethodTypes.
        if (PaymentMethodTypes.INSTANCE.isBraintree(method.getType())) {
            CharSequence clientId = method.getClientId();
            result = clientId != null && clientId.length() != 0;
        }
        return result;
    }

    /**
     * For Braintree types, a non-empty production client id on the merchant is required. A
     * missing merchant or environment counts as invalid. All other types pass.
     */
    private static final boolean hasProductionClientId(PaymentMethodType type) {
        boolean result = true;
        // Types use their own isBraintree check, not PaymentMethodTypes.
        if (type.isBraintree()) {
            CharSequence clientId = null;
            Merchant merchant = type.getMerchant();
            if (merchant != null) {
                Environment environment = merchant.getProduction();
                if (environment != null)
                    clientId = environment.getClientID();
            }
            result = clientId != null && clientId.length() != 0;
        }
        return result;
    }
}
