/*
 * Keeps the list of settlement types, hands it to the view when the selection dialog is requested,
 * and sends a chosen settlement type for a payment method to the backend as a PATCH request. The
 * request runs on an IO thread and its result comes back on the main thread to one shared
 * observer, which calls the view with either the changed result or a failure. The payment method
 * ID is kept in a field between the request and the response so that the success callback can
 * report it.
 */
package eu.syrelio.features.payment.settlement;

import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.payment.PaymentMethod;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.payment.SettlementType;
import eu.syrelio.api.model.request.PaymentMethodRequest;
import eu.syrelio.features.payment.overview.dialogs.PaymentMethodSettlementDialog;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettlementPresenter implements SettlementContract.Presenter {

    private final SettlementContract.View mViews;
    private final ApiService mApiService;

    /**
     * Null until saveSettlementTypes is called; onSettlementDialogClicked passes this value on as
     * it is, null included.
     */
    private List<SettlementType> mSettlementTypes;
    /**
     * Written by saveSettlement and read in onNext; with two saves in flight, both responses
     * report the ID of the most recent call.
     */
    private String mPaymentMethodID;

    /**
     * One observer instance serves every saveSettlement call; onCompleted does nothing, so the
     * view only hears of onNext and onError.
     */
    private Observer<PaymentMethodPostResult> mPaymentPatchSubscriber = new Observer<PaymentMethodPostResult>() {
        @Override
        public void onCompleted() {
            // nop
        }

        @Override
        public void onError(Throwable e) {
            mViews.showSettlementChangeFailed();
        }

        @Override
        public void onNext(PaymentMethodPostResult paymentMethodPostResult) {
            mViews.showSettlementChanged(paymentMethodPostResult, mPaymentMethodID);
        }
    };


    public SettlementPresenter(SettlementContract.View views, ApiService apiService) {
        this.mViews = views;
        this.mApiService = apiService;
    }

    @Override
    public void onSettlementDialogClicked(PaymentMethodSettlementDialog.PaymentMethodSettlementDialogCallback settlementCallback) {
        // The dialog receives the presenter's current list and the caller's callback; the
        // presenter itself does not react to the user's choice.
        mViews.showSettlementDialog(mSettlementTypes, settlementCallback);
    }

    @Override
    public void saveSettlementTypes(List<SettlementType> settlementTypes) {
        this.mSettlementTypes = settlementTypes;
    }

    @Override
    public List<SettlementType> getSettlementTpyes() {
        return this.mSettlementTypes;
    }

    @Override
    public void saveSettlement(PaymentMethod paymentMethod, SettlementType settlementType) {

        // Stored before the request starts, so the ID is already set when the response reaches
        // onNext.
        this.mPaymentMethodID = paymentMethod.getID();

        // The request carries only the settlement type ID and the payment method's type, while the
        // payment method ID goes into the call itself.
        PaymentMethodRequest paymentMethodRequest = new PaymentMethodRequest();
        paymentMethodRequest.setSettlementTypeID(settlementType.getID());
        paymentMethodRequest.setPaymentMethodTypeID(paymentMethod.getType());

        // subscribeOn moves the network call off the main thread and observeOn brings the
        // callbacks back onto it, where the view may touch the UI; the returned subscription is
        // not kept.
        mApiService.patchPaymentMethod(paymentMethod.getID(), paymentMethodRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mPaymentPatchSubscriber);
    }
}
