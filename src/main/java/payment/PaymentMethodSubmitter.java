/*
 * Submits a single payment-method field to the backend and reports the outcome to a
 * PaymentListener. submitField wraps the value in a manual PaymentMethodRequest, sends it through
 * BookmarkSource on the io scheduler, and delivers the result on the main thread to one shared
 * observer. That observer maps success to onSuccess, and maps an error to onError or
 * onUnknownError depending on whether ApiErrorParser can read it.
 */
package payment;

import api.ApiErrorParser;
import api.ApiService;
import api.BookmarkSource;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.InputFieldValue;
import eu.syrelio.api.model.PaymentRequestInput;
import eu.syrelio.api.model.order.InputField;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.request.PaymentMethodCreation;
import eu.syrelio.api.model.request.PaymentMethodRequest;
import eu.syrelio.common.DefaultObserver;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodSubmitter implements PaymentMethodInput {
    private PaymentListener listener;
    /**
     * Shared by every submitField call; its callbacks run on the main thread because of observeOn
     * in submitField.
     */
    private Observer<PaymentMethodPostResult> resultObserver = new DefaultObserver<PaymentMethodPostResult>() {
        @Override
        public void onNext(PaymentMethodPostResult paymentMethodPostResult) {
            PaymentMethodSubmitter.this.listener.onSuccess(paymentMethodPostResult);
        }

        @Override
        public void onError(Throwable throwable) {
            // An error that the parser can turn into a BackendError goes to onError. A null result
            // marks an unrecognised error, which goes to onUnknownError.
            BackendError error = ApiErrorParser.toBackendError(throwable);
            if (error != null) {
                PaymentMethodSubmitter.this.listener.onError(error);
            } else {
                PaymentMethodSubmitter.this.listener.onUnknownError();
            }
        }
    };
    private ApiService apiService;

    public PaymentMethodSubmitter(PaymentListener paymentListener, ApiService apiService) {
        this.listener = paymentListener;
        this.apiService = apiService;
    }

    @Override
    public void submitField(String paymentMethodTypeId, InputField inputField, String value) {
        // The request carries exactly one field value, keyed by the input field's id.
        List<InputFieldValue> values = new ArrayList<>();
        values.add(new InputFieldValue(inputField.getId(), value));
        PaymentRequestInput paymentMethodInput = new PaymentRequestInput(values);
        // Only the type id and the input are filled in; the three other parts are left null and
        // the creation is marked MANUAL.
        PaymentMethodRequest paymentRequest = new PaymentMethodRequest(paymentMethodTypeId, null, null, paymentMethodInput, null, PaymentMethodCreation.MANUAL);
        // Returns at once; the outcome reaches the listener later, on the main thread, through
        // resultObserver.
        BookmarkSource.createPaymentMethod(this.apiService, paymentRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this.resultObserver);
    }
}
