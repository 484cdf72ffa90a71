/*
 * Normalizes a key by replacing every '-' with '_', case-sensitively; for example, "a-b-c" becomes
 * "a_b_c".
 */
package app.imageload;

import kotlin.text.StringsKt;

public final class KeyNormalizerKt {

    public static final String normalizeKey(final String key) {
        return replaceDashes(key);
    }

    private static final String replaceDashes(final String key) {
        return StringsKt.replace(key, '-', '_', false);
    }

}
