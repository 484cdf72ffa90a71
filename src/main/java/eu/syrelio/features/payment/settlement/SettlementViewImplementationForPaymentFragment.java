/*
 * Extends the settlement view so that, after a successful change has been tracked, a callback
 * supplied by the caller runs to reload data; failure and dialog display are inherited unchanged.
 */
package eu.syrelio.features.payment.settlement;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import eu.syrelio.api.model.payment.PaymentMethodPostResult;

/**
 * Work arround to use the original {@link SettlementViewImplementation} but to be able to reload the data in the fragment
 */
public class SettlementViewImplementationForPaymentFragment extends SettlementViewImplementation {

    private ReloadCallback mReloadCallback;

    public interface ReloadCallback {
        void doReload();
    }

    public SettlementViewImplementationForPaymentFragment(Activity activity, FragmentManager fragmentManager, @Nullable ReloadCallback reloadCallback) {
        super(activity, fragmentManager);
        this.mReloadCallback = reloadCallback;
    }

    @Override
    public void showSettlementChanged(PaymentMethodPostResult result, String paymentMethodID) {
        // The parent's tracking runs first, so the event is sent before any reload starts.
        super.showSettlementChanged(result, paymentMethodID);

        // With a null callback, which the constructor allows, a success only produces the tracking
        // event.
        if (mReloadCallback != null)
            mReloadCallback.doReload();
    }
}
