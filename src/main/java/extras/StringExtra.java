/*
 * Passes straight through to Intent.getStringExtra with no default, so a value under the key that
 * is not a String also reads as null.
 */
package extras;

import android.content.Intent;

/**
 * Reads a string extra of an intent; null when the intent has none.
 */
public final class StringExtra {
    private StringExtra() {
    }

    public static String get(Intent intent, String key) {
        return intent.getStringExtra(key);
    }
}
