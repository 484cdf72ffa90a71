/*
 * Hands itself to PaymentFormPresenter as the PaymentFormView whose callbacks show the form,
 * toggle progress, report backend errors and deliver the created method. A cost center request
 * opens CostCenterSelectionActivity and answers through a SingleSubject completed when that screen
 * returns.
 */
package eu.syrelio.features.payment.addpaymentmethod.standard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.dialogs.BackendErrorDialog;
import app.dialogs.ProgressDialogHolder;
import app.paymentform.FormFieldBuilder;
import app.paymentform.PaymentFormPresenter;
import app.paymentform.PaymentFormView;
import app.ui.ToolbarActivity;

import com.github.dkharrat.nexusdialog.FormController;

import eu.syrelio.App;
import eu.syrelio.R;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.payment.SettlementType;
import eu.syrelio.features.business.CostCenterSelectionActivity;
import eu.syrelio.features.business.SelectedCostCenter;
import eu.syrelio.features.payment.addpaymentmethod.standard.vh.StandardPaymentMethodActivityViewHolder;

import io.reactivex.Single;
import io.reactivex.subjects.SingleSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Form for a payment method type whose fields come from the server; the new method is handed back
 * as "method".
 */
public class StandardPaymentMethodActivity extends ToolbarActivity implements PaymentFormView {

    private StandardPaymentMethodActivityViewHolder holder;
    private FormFieldBuilder formBuilder;
    private ProgressDialogHolder progress;
    /**
     * Replaced on every request, so only the newest Single can complete; it stays null before the
     * first request, and a result other than OK leaves it without a value.
     */
    private SingleSubject<SelectedCostCenter> costCenter;

    public static Intent createIntent(Context context, PaymentMethodType type, List<SettlementType> settlementTypes) {
        Intent intent = new Intent(context, StandardPaymentMethodActivity.class);
        intent.putExtra("type", type);
        // A null list stays null; otherwise it becomes an ArrayList, which is Serializable as this
        // putExtra overload needs.
        intent.putExtra("settlementTypes", settlementTypes == null ? null : new ArrayList<>(settlementTypes));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard_payment_method);
        enableHomeUp();
        holder = new StandardPaymentMethodActivityViewHolder(this);
        progress = new ProgressDialogHolder(this);

        // Read back as Serializable; a missing extra leaves it null and the next line then throws
        // NullPointerException.
        PaymentMethodType type = (PaymentMethodType) getIntent().getSerializableExtra("type");
        setTitle(type.getTitle());
        // Kept through the FormFieldBuilder type, which is enough for setupFields, validate and
        // submit.
        formBuilder = new PaymentFormPresenter(this, ((App) getApplication()).getApiService(), type);
        formBuilder.setupFields(this, type.getPaymentInput().getFieldList());

        findViewById(R.id.btSave).setOnClickListener(v -> {
            // Nothing is submitted while validation fails.
            if (formBuilder.validate()) {
                formBuilder.submit();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void showForm(FormController form) {
        // Recreates the form's views inside the holder's vgForm container on each call.
        form.recreateViews(holder.vgForm);
    }

    @Override
    public void showProgress() {
        progress.show();
    }

    @Override
    public void hideProgress() {
        progress.dismiss();
    }

    @Override
    public void showError(BackendError backendError) {
        BackendErrorDialog.show(this, backendError);
    }

    @Override
    public void onPaymentMethodCreated(PaymentMethodPostResult paymentMethodPostResult) {
        Intent data = new Intent();
        // Only the payment method goes back, not the whole post result.
        data.putExtra("method", paymentMethodPostResult.getPaymentMethod());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public Single<SelectedCostCenter> getSelectedCostCenter() {
        costCenter = SingleSubject.create();
        // 2010 is the request code onActivityResult checks below.
        startActivityForResult(CostCenterSelectionActivity.createIntent(this), 2010);
        return costCenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Completes only on an OK result with data while a subject exists; a SingleSubject keeps
        // its first value and ignores later onSuccess calls.
        if (requestCode == 2010 && resultCode == Activity.RESULT_OK && data != null && costCenter != null) {
            costCenter.onSuccess(data.getParcelableExtra("cost_center"));
        }
    }
}
