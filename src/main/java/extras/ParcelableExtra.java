/*
 * Both lookups pass the intent's extras to the helpers in ParcelableBundleKt: the strict get
 * requires a value, while getSafe allows null.
 */
package extras;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import app.bundle.ParcelableBundleKt;

/**
 * Reads parcelable extras of an intent; the intent twin of ParcelableBundleKt.
 */
public final class ParcelableExtra {
    private ParcelableExtra() {
    }

    /**
     * The extra, which must be present and not null.
     */
    public static <T extends Parcelable> T get(Intent intent, String key, Class<T> clazz) {
        return ParcelableBundleKt.requireParcelable(extras(intent), key, clazz);
    }

    /**
     * The extra or null; a missing key or a value of another type still throws.
     */
    public static <T extends Parcelable> T getSafe(Intent intent, String key, Class<T> clazz) {
        return ParcelableBundleKt.getParcelable(extras(intent), key, clazz);
    }

    private static Bundle extras(Intent intent) {
        Bundle extras = intent.getExtras();
        // An intent with no extras reads as an empty Bundle, so a missing key is reported the same
        // way as for extras that merely lack it.
        return extras != null ? extras : new Bundle();
    }
}
