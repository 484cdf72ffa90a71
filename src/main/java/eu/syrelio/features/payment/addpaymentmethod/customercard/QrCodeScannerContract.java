/*
 * Activity result contract that opens QrCodeScannerActivity and returns the scanned string.
 * createIntent casts its input to Void and builds the intent through the activity's companion
 * object. parseResult returns null for any non-OK result. For RESULT_OK it requires both the
 * intent and its result extra, and throws IllegalStateException when either is missing.
 */
package eu.syrelio.features.payment.addpaymentmethod.customercard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import org.jetbrains.annotations.Nullable;

import keys.BundleKeyMessages;

import intents.IntentExtras;

public final class QrCodeScannerContract extends ActivityResultContract<Object, String> {

    @Override
    public Intent createIntent(Context context, Object input) {
        // Void has no instances, so any non-null input fails this cast with ClassCastException.
        // Callers pass null.
        return buildScannerIntent(context, (Void) input);
    }

    public Intent buildScannerIntent(Context context, @Nullable Void input) {
        return QrCodeScannerActivity.Companion.createIntent(context);
    }

    @Override
    @Nullable
    public String parseResult(int resultCode, @Nullable Intent intent) {
        // Any result other than RESULT_OK counts as cancelled and yields null.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (intent == null) {
            throw new IllegalStateException("Intent must not be null");
        }
        QrCodeScannerActivity.Companion intentFactory = QrCodeScannerActivity.Companion;
        String parseResult = IntentExtras.getStringExtra(intent, intentFactory.getResultKey());
        if (parseResult == null) {
            String key = BundleKeyMessages.formatKey(intentFactory.getResultKey());
            throw new IllegalStateException("Extra " + key + " must not be null");
        }
        return parseResult;
    }
}
