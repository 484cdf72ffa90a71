/*
 * Opens the payment method overview screen, setting flags so that when a PaymentActivity already
 * sits in the task, the activities above it are closed instead of a second copy being stacked on
 * top.
 */
package eu.syrelio.features.payment.util;

import android.content.Context;
import android.content.Intent;

import eu.syrelio.features.payment.overview.PaymentActivity;

public final class PaymentIntentUtil {

    private PaymentIntentUtil() {
    }

    public static void openPaymentMethodList(Context context) {
        Intent intent = PaymentActivity.newIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }
}
