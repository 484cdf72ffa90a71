/*
 * Drives the settlement flow between a view and the API. The presenter stores settlement types
 * and, when a selection listener is set, asks the view to show the dialog with them. submit
 * records the payment method id, posts the request and routes the outcome to the view through one
 * shared observer. That observer reads the id field when a result arrives, so it reports the id
 * from the most recent submit.
 */
package app.payment.settlement;

import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.payment.SettlementType;
import eu.syrelio.api.model.request.PaymentMethodCreation;
import eu.syrelio.api.model.request.PaymentMethodRequest;
import eu.syrelio.common.DefaultObserver;
import eu.syrelio.features.payment.overview.dialogs.PaymentMethodSettlementDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import api.ApiService;
import api.BookmarkSource;

public class PaymentMethodSettlementPresenterImpl implements  PaymentMethodSettlementPresenter {

    private List<SettlementType> settlementTypes;
    private final PaymentMethodSettlementView view;
    private final ApiService apiService;
    /**
     * Written by submit and read by the observer's onNext.
     */
    private String paymentMethodId;

    /**
     * The same observer is reused for every submission, and because results are observed on the
     * main thread, the view calls happen there.
     */
    private Observer<PaymentMethodPostResult> observer = new DefaultObserver<PaymentMethodPostResult>() {

            @Override
            public void onNext(PaymentMethodPostResult result) {
                view.showMethodChanged(result, paymentMethodId);
            }

            @Override
            public void onError(Throwable throwable) {
                view.showErrorDialog();
            }
        };

    public PaymentMethodSettlementPresenterImpl(PaymentMethodSettlementView view, ApiService apiService) {
        this.view = view;
        this.apiService = apiService;
    }

    @Override
    public void setSettlementTypes(List<SettlementType> settlementTypes) {
        this.settlementTypes = settlementTypes;
    }

    @Override
    public List<SettlementType> getSettlementTypes() {
        return settlementTypes;
    }

    @Override
    public void setSettlementListener(PaymentMethodSettlementDialog.SettlementSelectionListener listener) {
        // The listener is not stored; the dialog opens immediately with the current types, which
        // are null if setSettlementTypes was never called.
        view.showSettlementDialog(this.settlementTypes, listener);
    }

    @Override
    public void submit(PaymentMethod paymentMethod, SettlementType settlementType) {
        // Recorded before the request so the observer can pass it to the view on success.
        this.paymentMethodId = paymentMethod.getId();
        PaymentMethodRequest request = new PaymentMethodRequest(
            paymentMethod.getType(),
            null, null, null,
            settlementType.getID(),
            PaymentMethodCreation.MANUAL
        );


        // Subscribing here starts the request, with network work on the io scheduler and callbacks
        // on the main thread.
        BookmarkSource.postPaymentMethod(apiService, paymentMethod.getId(), request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer);
    }

}
