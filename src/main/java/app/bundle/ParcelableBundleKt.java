package app.bundle;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import keys.BundleKeyMessages;
import org.jetbrains.annotations.Nullable;

public final class ParcelableBundleKt {

    /**
     * Get a value of a bundle that is Parcelable.
     *
     * @param bundle The bundle containing the key
     * @param key The key to retrieve the object value
     * @param clazz The type of the object
     *
     * @return the object instance
     */
    @Nullable
    public static final <T extends Parcelable> T getParcelable(Bundle bundle, String key, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(bundle, "$this$getParcelable");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // An absent key throws, while a key present with null returns null, so callers can tell
        // the two cases apart.
        if (!bundle.containsKey(key)) {
            throw new IllegalStateException("Bundle does not contain a value associated with the key " + BundleKeyMessages.formatKey(key));
        }

        T parcelable;
        // Android 13 and later get a typed lookup; older releases use the untyped call, and the
        // cast there is not checked at runtime.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            parcelable = bundle.getParcelable(key, clazz);
        } else {
            parcelable = (T) bundle.getParcelable(key);
        }
        // A null result may come from a stored null or from a value of another type; only the
        // second throws.
        if (parcelable == null) {
            Object value = bundle.get(key);
            // A stored null is allowed here and rejected only by requireParcelable.
            if (!(value == null || clazz.isInstance(value))) {
                throw new IllegalStateException("Value associated with the key " + BundleKeyMessages.formatKey(key) + " is not of type " + clazz);
            }
        }
        return parcelable;
    }

    /**
     * Use this method whenever you want to be sure that a value is present in a bundle otherwise just crash.
     *
     * @param bundle The bundle containing the key
     * @param key The key to retrieve the object value
     * @param clazz The type of the object
     *
     * @return the object instance
     */
    public static final <T extends Parcelable> T requireParcelable(Bundle bundle, String key, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(bundle, "$this$requireParcelable");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // getParcelable already throws for an absent key or a wrong type, so only null is left to
        // reject.
        T parcelable = getParcelable(bundle, key, clazz);
        if (parcelable == null) {
            throw new IllegalStateException("Value associated with the key " + BundleKeyMessages.formatKey(key) + " is null");
        }
        return parcelable;
    }
}
