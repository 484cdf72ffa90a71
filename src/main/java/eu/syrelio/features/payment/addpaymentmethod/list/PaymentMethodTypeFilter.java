/*
 * Trims the type list against the methods the user already holds. The view model calls
 * filterTypesByResult with the types already cleaned by PaymentMethodListFilter and with the
 * user's methods; the returned copy becomes the stored list and is shown. Each pass builds a new
 * list, and the original list is not modified.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.payment.PaymentMethodTypes;
import eu.syrelio.api.model.payment.PaymentMethodTypesResult;
import eu.syrelio.api.model.payment.PaymentMethodsResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodTypeFilter {
    /**
     * Singleton instance; the filter itself is static.
     */
    public static final PaymentMethodTypeFilter INSTANCE = new PaymentMethodTypeFilter();

    private PaymentMethodTypeFilter() {
    }

    /**
     * Runs two passes. First it applies the Braintree Google Pay rule against the user's methods,
     * then it always drops PayPal entries. A null methods result keeps Braintree Google Pay entries.
     */
    public static final PaymentMethodTypesResult filterTypesByResult(PaymentMethodTypesResult methods,
                                                                     @org.jetbrains.annotations.Nullable PaymentMethodsResult result) {
        // Throws if methods is null; result may be null.
        Intrinsics.checkNotNullParameter(methods, "methods");

        List<PaymentMethodType> paymentMethodTypes = methods.getPaymentMethodTypes();
        List<PaymentMethodType> filteredTypes = null;

        // A null type list skips both passes and stays null.
        if (paymentMethodTypes != null) {
            List source = paymentMethodTypes;
            Collection destination = new ArrayList<>();

            for (Object element : source) {
                PaymentMethodType it = (PaymentMethodType) element;
                boolean isValid = false;

                // Such a type is kept only while no Braintree Google Pay method exists
                if (it.isGooglepayBraintree()) {
                    boolean definedGooglePay = false;

                    // A null result, a null method list or an empty method list leaves
                    // definedGooglePay false, so the type is kept.
                    if (result != null) {
                        List<PaymentMethod> paymentMethods = result.getPaymentMethods();
                        if (paymentMethods != null) {
                            Collection<PaymentMethod> collection = paymentMethods;
                            // Label on the if block; break loop2 leaves the scan at the first
                            // match.
                            loop2:
                            if (!collection.isEmpty()) {
                                for (PaymentMethod method : paymentMethods) {
                                    // Matches on each held method's type string through
                                    // PaymentMethodTypes, not on the type's own flag.
                                    boolean isBraintreeGooglePay = PaymentMethodTypes.INSTANCE.isGooglepayBraintree(method.getType());
                                    if (isBraintreeGooglePay) {
                                        definedGooglePay = true;
                                        break loop2;
                                    }
                                }
                            }
                        }
                    }
                    // Example: if the user holds one method whose type matches, definedGooglePay
                    // becomes true and this type is dropped.
                    isValid = !definedGooglePay;
                } else {
                    isValid = true;
                }
                if (isValid) {
                    destination.add(element);
                }
            }

            filteredTypes = (List<PaymentMethodType>) destination;
        }

        // The second pass works on the first pass's output.
        paymentMethodTypes = filteredTypes;
        if (filteredTypes != null) {
            Iterable source = paymentMethodTypes;
            Collection destination = new ArrayList<>();
            Iterator it = source.iterator();

            while (it.hasNext()) {
                Object element = it.next();
                PaymentMethodType type = (PaymentMethodType) element;
                boolean isPaypal = type.isPaypal();

                if (!isPaypal) {
                    destination.add(element);
                }
            }

            filteredTypes = (List<PaymentMethodType>) destination;
        }

        // Every field except the type list is kept.
        return methods.copy(methods.getTitle(), methods.getText(), methods.getImage(), filteredTypes, methods.getSettlementTypes());
    }
}
