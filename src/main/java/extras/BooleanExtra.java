/*
 * An intent with no extras is read through an empty Bundle, so requireBoolean sees a missing key
 * instead of a null bundle.
 */
package extras;

import android.content.Intent;
import android.os.Bundle;

import app.bundle.BooleanBundleKt;

/**
 * Reads a required boolean extra of an intent; the intent twin of BooleanBundleKt.
 */
public final class BooleanExtra {
    private BooleanExtra() {
    }

    public static boolean get(Intent intent, String key) {
        Bundle extras = intent.getExtras();
        return BooleanBundleKt.requireBoolean(extras != null ? extras : new Bundle(), key);
    }
}
