/*
 * Adapts NormeVioActivity to the Activity Result API. The launcher's input, the current calling
 * code (which may be null), becomes an intent through the activity's factory. The returned result
 * code and intent are turned back into a NormeVioResult. The contract holds no state, so one
 * shared instance serves every caller.
 */
package eu.syrelio.features.normevio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import callingcode.NormeVioResult;

import org.jetbrains.annotations.Nullable;

import app.callingcode.CallingCode;

public final class NormeVioContract extends ActivityResultContract<CallingCode, NormeVioResult> {

    public static final NormeVioContract INSTANCE = new NormeVioContract();

    private NormeVioContract() {
    }

    @Override
    public Intent createIntent(Context context, @Nullable CallingCode currentCallingCode) {
        return NormeVioActivity.IntentFactory.newIntent(context, currentCallingCode);
    }

    @Nullable
    @Override
    public NormeVioResult parseResult(int resultCode, @Nullable Intent intent) {
        NormeVioResult normeVioResult;
        // RESULT_OK with an intent parses a result and cancel yields null. Any other code, such as
        // RESULT_FIRST_USER, throws, as does RESULT_OK without an intent.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (intent == null) {
                    throw new IllegalStateException("Intent is null");
                }
                normeVioResult = NormeVioActivity.IntentFactory.parseResult(intent);
                break;
            case Activity.RESULT_CANCELED:
                normeVioResult = null;
                break;
            default:
                throw new IllegalStateException("Unsupported result code: " + resultCode);
        }
        return normeVioResult;
    }
}
