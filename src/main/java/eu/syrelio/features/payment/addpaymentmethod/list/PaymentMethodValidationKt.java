package eu.syrelio.features.payment.addpaymentmethod.list;

import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.Environment;
import eu.syrelio.api.model.payment.Merchant;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.payment.PaymentMethodTypes;

/**
 * Validity rules used by the list filters.
 */
public final class PaymentMethodValidationKt {
    public static final boolean isValidPaymentMethod(PaymentMethod $this$isValidPaymentMethod) {
        return hasRequiredClientId($this$isValidPaymentMethod);
    }

    public static final boolean isValidPaymentMethodType(PaymentMethodType $this$isValidPaymentMethodType) {
        return hasProductionClientId($this$isValidPaymentMethodType);
    }

    /**
     * Braintree methods need a non-empty client id. Every other type is valid.
     */
    private static final boolean hasRequiredClientId(PaymentMethod $this$hasRequiredClientId) {
        boolean result = true;
        if (PaymentMethodTypes.INSTANCE.isBraintree($this$hasRequiredClientId.getType())) {
            CharSequence clientId = $this$hasRequiredClientId.getClientId();
            result = clientId != null && clientId.length() != 0;
        }
        return result;
    }

    /**
     * For Braintree types, a non-empty production client id on the merchant is required. A
     * missing merchant or environment counts as invalid. All other types pass.
     */
    private static final boolean hasProductionClientId(PaymentMethodType $this$hasProductionClientId) {
        boolean result = true;
        if ($this$hasProductionClientId.isBraintree()) {
            CharSequence charSequence = null;
            Merchant merchant = $this$hasProductionClientId.getMerchant();
            if (merchant != null) {
                Environment environment = merchant.getProduction();
                if (environment != null)
                    charSequence = environment.getClientID();
            }
            result = ((charSequence != null) && charSequence.length() != 0)
                && true;
        }
        return result;
    }
}
