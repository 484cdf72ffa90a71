/*
 * A static wrapper over Intent.getStringExtra for result intents; it adds no default, and its
 * private constructor blocks instances.
 */
package intents;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Reads extras of result intents.
 */
public final class IntentExtras {

    private IntentExtras() {
    }

    /**
     * The string under the key, or null when the intent holds none.
     */
    @Nullable
    public static String getStringExtra(Intent intent, String key) {
        return intent.getStringExtra(key);
    }
}
