package eu.syrelio.features.payment.addpaymentmethod.wirecard;

import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.payment.PaymentMethod;
import eu.syrelio.common.LanguageHelper;
import eu.syrelio.storage.RequestStorage;

import java.util.UUID;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the card form into the view and then finishes the payment method request on the backend.
 */
public class WireCardPresenter implements WireCardContract.Presenter {

    private WireCardContract.View mViews;
    private ApiService mApiService;
    private RequestStorage mStorageManager;
    /**
     * The ID generated in loadWireCardContent is the one finishWireCard sends, so the form must be
     * loaded before finishing; each load replaces it.
     */
    private String mRequestID;
    private LanguageHelper mLanguageHelper;

    /**
     * A new subscriber instance is created for each call. On failure the view hides its loading,
     * so the form can be sent again or left.
     */
    private Subscriber<PaymentMethod> mWireCardSubscriber = createWireCardSubscriber();

    private Subscriber<PaymentMethod> createWireCardSubscriber() {
        return new Subscriber<PaymentMethod>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only the error path hides loading here; onNext hands the result to the view.
                mViews.hideLoading();
            }

            @Override
            public void onNext(PaymentMethod paymentMethod) {
                mViews.showPaymentMethodLoaded(paymentMethod);
            }
        };
    }

    public WireCardPresenter(WireCardContract.View view, ApiService apiService, RequestStorage storageManager) {
        this.mViews = view;
        mApiService = apiService;
        mStorageManager = storageManager;
        mLanguageHelper = new LanguageHelper();
    }

    @Override
    public void loadWireCardContent(String paymentMethodTypeId) {
        mViews.showLoading();
        mRequestID = UUID.randomUUID().toString();
        // "wirecard/form" is appended directly, so the stored base URL must already end with a
        // path separator.
        StringBuilder url = new StringBuilder(mStorageManager.getBaseUrl());
        url.append("wirecard/form").append("?request_id=").append(mRequestID)
                .append("&locale=").append(mLanguageHelper.getDefaultLanguageIso2Code())
                .append("&payment_method_type_id=").append(paymentMethodTypeId);
        mViews.showWireCardContent(url.toString());
    }

    @Override
    public void finishWireCard() {
        // An RxJava 1 Subscriber is unsubscribed after a terminal event and cannot be subscribed
        // again, so each call gets a fresh one.
        mWireCardSubscriber = createWireCardSubscriber();
        mApiService.finishWireCard(mRequestID, "REQUEST_ID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mWireCardSubscriber);
    }
}
