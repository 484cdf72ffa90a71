/*
 * Builds read-only property delegates that fetch a Fragment's arguments by key when the property
 * is read. Each delegate calls requireArguments on the owning fragment and passes the bundle to a
 * typed require helper. The bundle is read again on every access, with nothing cached. The
 * delegated property itself is ignored, and only the key given at creation picks the entry.
 */
package eu.syrelio.common;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.bundle.BooleanBundleKt;
import app.bundle.ParcelableBundleKt;
import app.bundle.ParcelableListBundleKt;
import app.bundle.SerializableBundleKt;
import app.bundle.StringBundleKt;

import java.io.Serializable;
import java.util.List;

public final class FragmentArgumentsKt {
    /**
     * Delegate returning the boolean stored under typedKey in the fragment's arguments.
     */
    public static final kotlin.properties.ReadOnlyProperty<Fragment, Boolean> booleanArgument(String typedKey) {
        return (kotlin.properties.ReadOnlyProperty<Fragment, Boolean>) (kotlin.properties.ReadOnlyProperty<Fragment, ?>) (thisRef, property) -> {
            // Reading the arguments inside the lambda means creating the delegate never touches
            // the fragment. The arguments only have to exist once the property is read, since
            // requireArguments throws when they are absent.
            final var args = thisRef.requireArguments();

            return BooleanBundleKt.requireBoolean(args, typedKey);
        };
    }

    /**
     * clazz is passed to requireParcelable so that the value read back has the caller's type T.
     */
    public static final <T extends Parcelable> kotlin.properties.ReadOnlyProperty<Fragment, T> parcelableArgument(
            String typedKey,
            Class<T> clazz
    ) {
        return (kotlin.properties.ReadOnlyProperty<Fragment, T>) (kotlin.properties.ReadOnlyProperty<Fragment, ?>) (thisRef, property) -> {
            final var args = thisRef.requireArguments();

            return ParcelableBundleKt.requireParcelable(args, typedKey, clazz);
        };
    }

    /**
     * Same as parcelableArgument, but for a list whose elements are of type clazz.
     */
    public static final <T extends Parcelable> kotlin.properties.ReadOnlyProperty<Fragment, List<T>> parcelableListArgument(
            String typedKey,
            Class<T> clazz
    ) {
        return (kotlin.properties.ReadOnlyProperty<Fragment, List<T>>) (kotlin.properties.ReadOnlyProperty<Fragment, ?>) (thisRef, property) -> {
            final var args = thisRef.requireArguments();

            return ParcelableListBundleKt.requireParcelableList(args, typedKey, clazz);
        };
    }

    /**
     * Serializable counterpart; clazz names the expected type of the stored value.
     */
    public static final <T extends Serializable> kotlin.properties.ReadOnlyProperty<Fragment, T> serializableArgument(
            String typedKey,
            Class<T> clazz
    ) {
        return (kotlin.properties.ReadOnlyProperty<Fragment, T>) (kotlin.properties.ReadOnlyProperty<Fragment, ?>) (thisRef, property) -> {
            final var args = thisRef.requireArguments();

            return SerializableBundleKt.requireSerializable(args, typedKey, clazz);
        };
    }

    /**
     * Needs no cast, because the lambda's return type already matches String.
     */
    public static final kotlin.properties.ReadOnlyProperty<Fragment, String> stringArgument(String typedKey) {
        return (thisRef, property) -> {
            final var args = thisRef.requireArguments();

            return StringBundleKt.requireString(args, typedKey);
        };
    }
}
