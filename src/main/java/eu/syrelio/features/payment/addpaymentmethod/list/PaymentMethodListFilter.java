/*
 * Stateless filters that drop invalid entries from a payment method type list or from a payment
 * process method list, using the checks in PaymentMethodValidationKt. Each filter returns a copy
 * of its input with only the list replaced, and kept entries stay in their order. The view model
 * applies filterTypes to the fetched types before PaymentMethodTypeFilter runs.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.payment.PaymentMethodTypesResult;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodListFilter {
    /**
     * Singleton instance; both filters are static, so callers do not need it.
     */
    public static final PaymentMethodListFilter INSTANCE = new PaymentMethodListFilter();

    private PaymentMethodListFilter() {
    }

    /**
     * Keeps only the valid types. A null type list stays null; every other field is taken from the
     * original.
     */
    public static final PaymentMethodTypesResult filterTypes(PaymentMethodTypesResult result) {
        // Throws if result is null.
        Intrinsics.checkNotNullParameter(result, "result");

        List<PaymentMethodType> paymentMethodTypes = result.getPaymentMethodTypes();
        List<PaymentMethodType> filteredTypes = null;

        // A null list skips filtering and stays null in the copy, while an empty list yields a new
        // empty list.
        if (paymentMethodTypes != null) {
            Iterable source = paymentMethodTypes;
            Collection destination = new ArrayList<>();

            for (Object element : source) {
                PaymentMethodType it = (PaymentMethodType) element;
                // Braintree types without a production client id fail this check; every other type
                // passes.
                boolean isValid = PaymentMethodValidationKt.isValidPaymentMethodType(it);
                if (isValid) {
                    destination.add(element);
                }
            }

            filteredTypes = (List<PaymentMethodType>) destination;
        }

        // Title, text, image and settlement types are carried over from the original.
        return result.copy(result.getTitle(), result.getText(), result.getImage(), filteredTypes, result.getSettlementTypes());
    }

    /**
     * The same filtering for existing methods; only the method list is replaced.
     */
    public static final PaymentProcessPaymentMethods filterPaymentMethods(PaymentProcessPaymentMethods result) {
        // Throws if result is null.
        Intrinsics.checkNotNullParameter(result, "result");

        List<PaymentMethod> paymentMethods = result.getPaymentMethods();
        List<PaymentMethod> filteredMethods = null;

        if (paymentMethods != null) {
            Iterable source = paymentMethods;
            Collection destination = new ArrayList<>();

            // Example: a Braintree method with an empty clientId is dropped, and any non-Braintree
            // method is kept.
            for (Object element : source) {
                PaymentMethod it = (PaymentMethod) element;
                boolean isValid = PaymentMethodValidationKt.isValidPaymentMethod(it);
                if (isValid) {
                    destination.add(element);
                }
            }

            filteredMethods = (List<PaymentMethod>) destination;
        }

        // Coupons are carried over unchanged.
        return result.copy(filteredMethods, result.getCoupons());
    }
}
