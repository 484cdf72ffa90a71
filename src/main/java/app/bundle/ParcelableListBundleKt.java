package app.bundle;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import keys.BundleKeyMessages;
import org.jetbrains.annotations.Nullable;

public final class ParcelableListBundleKt {

    /**
     * Get a list value of a bundle that is Parcelable.
     *
     * @param bundle The bundle containing the key
     * @param key The key to retrieve the object value
     * @param clazz The type of the object
     *
     * @return the object instance list
     */
    @Nullable
    public static final <T extends Parcelable> List<T> getParcelableList(Bundle bundle, String key, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(bundle, "$this$getParcelableList");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // Presence is checked first so that an absent key fails differently from a key that holds
        // null.
        if (!bundle.containsKey(key)) {
            throw new IllegalStateException("Bundle does not contain a value associated with the key " + BundleKeyMessages.formatKey(key));
        }

        ArrayList<T> parcelableList;
        // Only the typed call on Android 13 and later filters by element class; the older call
        // returns the list without checking its elements.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            parcelableList = bundle.getParcelableArrayList(key, clazz);
        } else {
            parcelableList = bundle.getParcelableArrayList(key);
        }
        // A null list is either a stored null, which is allowed, or a value of another type.
        if (parcelableList == null) {
            Object value = bundle.get(key);
            // Only the container type is tested, never the element type, so a list of other
            // Parcelables passes here.
            if (!(value == null || (value instanceof ArrayList))) {
                throw new IllegalStateException("Value associated with the key " + BundleKeyMessages.formatKey(key) + " is not a list");
            }
        }
        return parcelableList;
    }

    /**
     * Use this method whenever you want to be sure that a value is present in a bundle otherwise just crash.
     *
     * @param bundle The bundle containing the key
     * @param key The key to retrieve the object value
     * @param clazz The type of the object
     *
     * @return the object instance list
     */
    public static final <T extends Parcelable> List<T> requireParcelableList(Bundle bundle, String key, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(bundle, "$this$requireParcelableList");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // Absent keys and non-list values throw inside getParcelableList, so only a stored null
        // reaches this check.
        List<T> parcelableList = getParcelableList(bundle, key, clazz);
        if (parcelableList == null) {
            throw new IllegalStateException("Value associated with the key " + BundleKeyMessages.formatKey(key) + " is null");
        }
        return parcelableList;
    }
}
