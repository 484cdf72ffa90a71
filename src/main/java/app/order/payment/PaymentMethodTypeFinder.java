/*
 * Serves as the flatMap step in GooglePayIntroducer. It receives the pair made by zipping the
 * first saved methods with the first offered types. Both scans use
 * PaymentMethodTypes.isGooglepayBraintree as the only test of what counts as Google Pay.
 */
package app.order.payment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.payment.PaymentMethodTypes;
import eu.syrelio.api.model.payment.PaymentMethodTypesResult;
import eu.syrelio.api.model.payment.PaymentMethodsResult;

import kotlin.jvm.functions.Function1;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

// Emits the first Google Pay type unless Google Pay is already among the payment methods.
final class PaymentMethodTypeFinder extends Lambda implements Function1 {
    public static final PaymentMethodTypeFinder INSTANCE = new PaymentMethodTypeFinder();

    PaymentMethodTypeFinder() {
        super(1);
    }

    public final MaybeSource<? extends PaymentMethodType> invoke(Pair<PaymentMethodsResult, PaymentMethodTypesResult> pair) {
        Object obj;
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        PaymentMethodsResult component1 = pair.component1();
        PaymentMethodTypesResult component2 = pair.component2();
        Iterable<PaymentMethod> paymentMethods = component1.getPaymentMethods();
        // An empty collection skips the scan. An iterable that isn't a Collection is always
        // iterated.
        if (!(paymentMethods instanceof Collection) || !((Collection) paymentMethods).isEmpty()) {
            Iterator<PaymentMethod> it = paymentMethods.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                // Any saved Google Pay method stops the search, so nothing is added twice.
                if (PaymentMethodTypes.INSTANCE.isGooglepayBraintree(it.next().getType())) {
                    return Maybe.empty();
                }
            }
        }
        List<PaymentMethodType> paymentMethodTypes = component2.getPaymentMethodTypes();
        // A null list of offered types falls through to the empty result.
        if (paymentMethodTypes != null) {
            Iterator<PaymentMethodType> it2 = paymentMethodTypes.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    // obj stays null only when no offered type matches. For offered types A, GP1,
                    // GP2, where GP1 and GP2 pass the test, the loop stops at GP1 and returns it.
                    obj = null;
                    break;
                }
                obj = it2.next();
                if (PaymentMethodTypes.INSTANCE.isGooglepayBraintree(((PaymentMethodType) obj).getType())) {
                    break;
                }
            }
            PaymentMethodType paymentMethodType = (PaymentMethodType) obj;
            if (paymentMethodType != null) {
                return Maybe.just(paymentMethodType);
            }
        }
        return Maybe.empty();
    }

    @Override
    public Object invoke(Object pair) {
        // Generic Function1 entry point; it casts the argument to the expected Pair and returns
        // the typed result.
        return invoke((Pair<PaymentMethodsResult, PaymentMethodTypesResult>) pair);
    }
}
