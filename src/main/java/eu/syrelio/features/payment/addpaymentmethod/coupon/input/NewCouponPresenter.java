/*
 * Saves a coupon as a payment method by wrapping one entered value in a payment request and
 * submitting it. saveNewCoupon builds the request and subscribes the shared observer. The observer
 * sends the result, or the error sorted into one of three cases, back to the view.
 */
package eu.syrelio.features.payment.addpaymentmethod.coupon.input;

import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.client.taxibackend.BackendErrorParser;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.InputField;
import eu.syrelio.api.model.InputFieldValue;
import eu.syrelio.api.model.PaymentRequestInput;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.request.PaymentMethodRequest;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewCouponPresenter implements NewCouponContract.Presenter {

    private NewCouponContract.View mViews;
    private ApiService mApiService;

    public NewCouponPresenter(final NewCouponContract.View view, final ApiService apiService) {
        mViews = view;
        mApiService = apiService;
    }

    @Override
    public void saveNewCoupon(final String paymentTypeId, final InputField defaultField, final String value) {
        // The request carries a single field value, keyed by the ID of the given default field,
        // plus the payment type it belongs to.
        final PaymentMethodRequest request = new PaymentMethodRequest();

        final List<InputFieldValue> fieldList = new ArrayList<>();
        final InputFieldValue fieldValue = new InputFieldValue();
        fieldValue.setID(defaultField.getID());
        fieldValue.setValue(value);
        fieldList.add(fieldValue);

        final PaymentRequestInput input = new PaymentRequestInput();
        input.setFieldList(fieldList);

        request.setPaymentInput(input);
        request.setPaymentMethodTypeID(paymentTypeId);

        // The request is submitted on the IO scheduler, and the observer runs on the main thread
        // so it can update the view.
        mApiService.submitPaymentMethod(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSaveCouponSubscription);
    }

    private Observer<PaymentMethodPostResult> mSaveCouponSubscription = new Observer<PaymentMethodPostResult>() {
        @Override
        public void onCompleted() {
            // nothing by intention
        }

        @Override
        public void onError(Throwable e) {
            // A null parse result is treated as a connection error. A parsed error with code 14
            // goes to showUserNotRegistered, and any other code goes to showBackendError.
            final BackendError backendError = BackendErrorParser.parseBackendError(e);
            if (backendError != null) {
                if (backendError.getErrorCode() == 14) {
                    mViews.showUserNotRegistered();
                } else {
                    mViews.showBackendError(backendError);
                }
            } else {
                mViews.showConnectionError();
            }
        }

        @Override
        public void onNext(PaymentMethodPostResult item) {
            // Each emitted result is passed straight to the view as the saved coupon.
            mViews.onCouponSaved(item);
        }
    };

}
