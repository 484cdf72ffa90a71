package app.bundle;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import keys.BundleKeyMessages;
import org.jetbrains.annotations.Nullable;

public final class StringBundleKt {

    /**
     * Get a String value of a bundle; crashes if the key is absent or holds another type.
     *
     * @param bundle The bundle containing the key
     * @param key The key to retrieve the object value
     *
     * @return the object instance
     */
    @Nullable
    public static final String getString(Bundle bundle, String key) {
        Intrinsics.checkNotNullParameter(bundle, "$this$getString");
        Intrinsics.checkNotNullParameter(key, "key");
        // Absence is checked before reading so that a missing key gives its own error, separate
        // from a null value.
        if (!bundle.containsKey(key)) {
            throw new IllegalStateException("Bundle does not contain a value associated with the key " + BundleKeyMessages.formatKey(key));
        }

        // getString returns null both for a stored null and for a non-String value, so the raw
        // value is inspected below.
        String string = bundle.getString(key);
        if (string == null) {
            Object value = bundle.get(key);
            // A stored null passes and is returned, while a value of any other type throws.
            if (!(value == null || (value instanceof String))) {
                throw new IllegalStateException("Value associated with the key " + BundleKeyMessages.formatKey(key) + " is not a String");
            }
        }
        return string;
    }

    /**
     * Use this method whenever you want to be sure that a value is present in a bundle otherwise just crash.
     *
     * @param bundle The bundle containing the key
     * @param key The key to retrieve the object value
     *
     * @return the object instance
     */
    public static final String requireString(Bundle bundle, String key) {
        Intrinsics.checkNotNullParameter(bundle, "$this$requireString");
        Intrinsics.checkNotNullParameter(key, "key");
        // Missing keys and non-String values already throw inside getString, leaving only null to
        // reject here.
        String string = getString(bundle, key);
        if (string == null) {
            throw new IllegalStateException("Value associated with the key " + BundleKeyMessages.formatKey(key) + " is null");
        }
        return string;
    }
}
