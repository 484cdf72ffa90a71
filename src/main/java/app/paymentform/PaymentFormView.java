/*
 * Callbacks the presenter uses to display the form, progress and backend errors, report a created
 * payment method, and obtain a cost-center choice as one asynchronous value.
 */
package app.paymentform;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.features.business.SelectedCostCenter;

import io.reactivex.Single;

import com.github.dkharrat.nexusdialog.FormController;

public interface PaymentFormView {
    void showForm(FormController form);
    void showProgress();
    void hideProgress();
    void showError(BackendError backendError);
    void onPaymentMethodCreated(PaymentMethodPostResult paymentMethodPostResult);
    Single<SelectedCostCenter> getSelectedCostCenter();
}
