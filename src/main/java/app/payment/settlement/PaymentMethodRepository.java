/*
 * Sends a payment method's chosen settlement type to the API and returns the response stream. The
 * request carries the method's type and the settlement type's ID, is marked as manual creation,
 * and leaves three fields null. The call is subscribed on the io scheduler and delivers results on
 * the Android main thread.
 */
package app.payment.settlement;

import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.payment.SettlementType;
import eu.syrelio.api.model.request.PaymentMethodCreation;
import eu.syrelio.api.model.request.PaymentMethodRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import api.ApiService;
import api.BookmarkSource;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodRepository {

    private final ApiService apiService;

    public PaymentMethodRepository(ApiService apiService) {
        super();
        Intrinsics.checkNotNullParameter(apiService, "apiService");

        this.apiService = apiService;
    }

    public final Observable<PaymentMethodPostResult> postPaymentMethod(PaymentMethod paymentMethod,
                                                                       SettlementType settlementType) {
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        Intrinsics.checkNotNullParameter(settlementType, "settlementType");

        // Same request shape as the presenter's submit builds, with the settlement ID in the fifth
        // position.
        PaymentMethodRequest request = new PaymentMethodRequest(
            paymentMethod.getType(),
            null, null, null,
            settlementType.getID(),
            PaymentMethodCreation.MANUAL
        );

        // The id used in the call is the payment method's own, separate from the settlement ID in
        // the body.
        Observable<PaymentMethodPostResult> o = BookmarkSource.postPaymentMethod(this.apiService, paymentMethod.getId(), request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
        // Throws at once if the chained operators somehow produced null, rather than handing null
        // to callers.
        Intrinsics.checkNotNullExpressionValue(o, "observeOn(...)");

        return o;
    }

}
