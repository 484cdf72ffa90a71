/*
 * Collects a four-digit pairing code for a payment process, hands it to a PaymentPairer, and
 * reports the result through a PaymentCallback. Callers wire the view up with setPaymentProcessID,
 * which creates the presenter, and setNextButton, which supplies the confirm button. The code is
 * sent either when the pin field reports completion with four characters or when that button is
 * tapped. The presenter answers through onPinOk, which forwards the process to the callback, or
 * through onPinError, which logs an analytics event and shows an error dialog.
 */
package eu.syrelio.customviews.payment.codeinput;

import analytics.Analytics;
import analytics.AnalyticsCategory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alimuzaffar.lib.pin.PinEntryEditText;

import app.binding.PinEntryBinding;

import app.dialogs.BackendErrorDialog;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.payment.process.PaymentProcess;
import eu.syrelio.utils.viewbinding.ViewGroupBindingKt;

import app.payment4.PairingPresenter;
import app.payment4.PaymentPairer;

import keyboard.KeyboardUtils;
import textwatch.SimpleTextWatcher;

public class CodeInputLayout extends LinearLayout implements CodeInputContract.View {
    /**
     * Inflated as a field initializer, so the pin field already exists when the constructor's init
     * attaches listeners to it.
     */
    private final PinEntryBinding binding = ViewGroupBindingKt.inflateBinding(this, PinEntryBinding::inflateViews);
    private PaymentPairer presenter;
    private Button nextButton;

    private CodeInputLayout.PaymentCallback codeInputCallback;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // There is no null check here, so setPaymentProcessID must have run before the button
            // can be tapped.
            presenter.pair(binding.pinInput.getText().toString());
        }
    };

    private PinEntryEditText.OnPinEnteredListener pinEnteredListener = new PinEntryEditText.OnPinEnteredListener() {
        @Override
        public void onPinEntered(CharSequence s) {
            // Only a full four-character code is sent; if setPaymentProcessID has not been called
            // yet, the completed entry is ignored.
            if (s.length() == 4) {
                if (presenter != null) {
                    presenter.pair(s.toString());
                }
            }
        }
    };

    public CodeInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        binding.pinInput.setOnPinEnteredListener(pinEnteredListener);
        binding.pinInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                // Runs on every edit, so nextButton has to be set before the user types.
                updateNextButtonState(text.length());
            }
        });
    }

    private void updateNextButtonState(int length) {
        // The button is enabled only at exactly four characters, which matches the auto-submit
        // rule in pinEnteredListener.
        nextButton.setEnabled(length == 4);
    }

    @Override
    public void onPinOk(PaymentProcess process) {
        if (codeInputCallback != null) {
            codeInputCallback.onPaymentProcessReady(process);
        }
    }

    @Override
    public void onPinError(BackendError error) {
        Analytics.logEvent(AnalyticsCategory.PAYMENT, "PAYMENT_INVALID_AUTH_CODE");
        BackendErrorDialog.show(getContext(), error);
    }

    public void setCodeInputCallback(CodeInputLayout.PaymentCallback callback) {
        this.codeInputCallback = callback;
    }

    public void setDescriptionText(String text) {
        binding.label.setText(text);
    }

    public void setNextButton(final Button next) {
        nextButton = next;
        nextButton.setOnClickListener(this.clickListener);
        // Syncs the new button with whatever is already typed; for example, a field that already
        // holds 4 characters enables it at once.
        this.updateNextButtonState(binding.pinInput.length());
    }

    public void setPaymentProcessID(String paymentProcessID) {
        presenter = new PairingPresenter(this, App.getInstance().getApiService(), paymentProcessID);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == VISIBLE) {
            binding.pinInput.requestFocus();
            KeyboardUtils.showKeyboard(binding.pinInput);
        }
    }

    public interface PaymentCallback {
        void onPaymentProcessReady(PaymentProcess process);
    }
}
