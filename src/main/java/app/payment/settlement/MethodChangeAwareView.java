/*
 * Extends the settlement view so that after the base class handles a changed payment method by
 * logging an analytics event, an optional listener is notified.
 */
package app.payment.settlement;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import eu.syrelio.api.model.payment.PaymentMethodPostResult;

public class MethodChangeAwareView extends PaymentMethodSettlementViewImpl {

    public interface MethodChangedListener {
        void onMethodChanged();
    }

    private MethodChangedListener listener;

    public MethodChangeAwareView(Activity activity, FragmentManager fragmentManager, MethodChangedListener listener) {
        super(activity, fragmentManager);
        this.listener = listener;
    }

    @Override
    public void showMethodChanged(PaymentMethodPostResult result, String paymentMethodId) {
        // The base call comes first, so the analytics event is logged before the listener reacts;
        // a null listener is skipped.
        super.showMethodChanged(result, paymentMethodId);

        if (listener != null) {
            listener.onMethodChanged();
        }
    }

}
