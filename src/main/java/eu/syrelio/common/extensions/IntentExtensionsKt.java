/*
 * Puts a list of Parcelables into an Intent extra and returns the same Intent for chaining. Any
 * List is adapted to the ArrayList that putParcelableArrayListExtra requires.
 */
package eu.syrelio.common.extensions;

import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IntentExtensionsKt {
    public static final <T extends Parcelable> Intent putParcelableList(Intent intent, String name, List<? extends T> value) {
        ArrayList<? extends T> arrayList;
        Intrinsics.checkNotNullParameter(intent, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        // An ArrayList is passed through as is; any other List, such as an immutable Kotlin list,
        // is copied into a new ArrayList.
        if (value instanceof ArrayList) {
            arrayList = (ArrayList) value;
        } else {
            arrayList = null;
        }
        Intent putParcelableArrayListExtra = intent.putParcelableArrayListExtra(name, arrayList == null ? new ArrayList<>(value) : arrayList);
        Intrinsics.checkNotNullExpressionValue(putParcelableArrayListExtra, "putParcelableArrayListExtra(...)");
        return putParcelableArrayListExtra;
    }
}
