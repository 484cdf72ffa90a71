package app.bundle;

import android.os.Bundle;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import keys.BundleKeyMessages;
import org.jetbrains.annotations.Nullable;

public final class SerializableBundleKt {

    /**
     * Get a value of a bundle that is a Serializable instance.
     *
     * @param bundle The bundle containing the key
     * @param key The key to retrieve the object value
     * @param clazz The type of the object
     *
     * @return the object instance
     */
    @Nullable
    public static final <T extends Serializable> T getSerializable(Bundle bundle, String key, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(bundle, "$this$getSerializable");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // An absent key throws, but a stored null is returned as null to the caller.
        if (!bundle.containsKey(key)) {
            throw new IllegalStateException("Bundle does not contain a value associated with the key " + BundleKeyMessages.formatKey(key));
        }

        T clazzInstance;
        // Android 13 and later pass clazz to the lookup, which yields null instead of a value of
        // another type.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            clazzInstance = (T) bundle.getSerializable(key, clazz);
        } else {
            // The older untyped call can return any Serializable, so a value of the wrong class is
            // detected only by the isInstance check below.
            clazzInstance = (T) bundle.getSerializable(key);
            if (!clazz.isInstance(clazzInstance)) {
                clazzInstance = null;
            }
        }
        // A null result here means either a stored null, which is allowed, or a value of the wrong
        // type, which throws.
        if (clazzInstance == null) {
            Object value = bundle.get(key);
            if (!(value == null || clazz.isInstance(value))) {
                throw new IllegalStateException("Value associated with the key " + BundleKeyMessages.formatKey(key) + " is not of type " + clazz);
            }
        }
        return clazzInstance;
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
    public static final <T extends Serializable> T requireSerializable(Bundle bundle, String key, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(bundle, "$this$requireSerializable");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // getSerializable already rejects absent keys and wrong types, so this step adds only the
        // non-null requirement.
        T serializable = getSerializable(bundle, key, clazz);
        if (serializable == null) {
            throw new IllegalStateException("Value associated with the key " + BundleKeyMessages.formatKey(key) + " is null");
        }
        return serializable;
    }
}
