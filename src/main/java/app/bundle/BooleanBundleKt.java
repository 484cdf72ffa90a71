package app.bundle;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import keys.BundleKeyMessages;

/**
 * Boolean reads fail loudly on absent, null or non-boolean values.
 */
public final class BooleanBundleKt {

    /**
     * Use this method whenever you want to be sure that a value is present in a bundle otherwise just crash.
     *
     * @param bundle The bundle containing the key
     * @param key The key to retrieve the object value
     *
     * @return the boolean value
     */
    public static final boolean requireBoolean(Bundle bundle, String key) {
        Intrinsics.checkNotNullParameter(bundle, "$this$requireBoolean");
        Intrinsics.checkNotNullParameter(key, "key");
        if (!bundle.containsKey(key)) {
            throw new IllegalStateException("Bundle does not contain a value associated with the key " + BundleKeyMessages.formatKey(key));
        }

        // getBoolean returns the false default for both a stored false and a value that cannot be
        // read as a boolean.
        boolean value = bundle.getBoolean(key, false);
        // A false result may also mean a missing or mistyped value, so look at the stored object
        if (!value) {
            // A key holding null passes containsKey, so null is caught here rather than returned
            // as false.
            Object stored = bundle.get(key);
            if (stored == null) {
                throw new IllegalStateException("Intent extra associated with the key " + BundleKeyMessages.formatKey(key) + " is null");
            }
            if (!(stored instanceof Boolean)) {
                throw new IllegalStateException("Value associated with the key " + BundleKeyMessages.formatKey(key) + " is not a boolean");
            }
        }

        return value;
    }
}
