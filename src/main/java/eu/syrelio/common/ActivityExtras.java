/*
 * Builds read-only property delegates that read a value from the Intent that started an Activity.
 * Each public factory checks its arguments and returns a lambda. The lambda runs only when the
 * property is read: it fetches the Activity's current Intent and hands it, with the captured key,
 * to a helper from the extras package. The value therefore comes from the Intent at read time, not
 * from the time the delegate was made. The mapped variant reads the extra as a string and passes
 * it to a function the caller supplies.
 */
package eu.syrelio.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import extras.BooleanExtra;
import extras.ParcelableExtra;
import extras.StringExtra;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class ActivityExtras {
    /**
     * The delegate captures only the key, and the Activity arrives as thisRef on each read, so one
     * delegate can serve any Activity.
     */
    public static final ReadOnlyProperty<Activity, Boolean> booleanExtra(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return (thisRef, property) -> readBooleanExtra(key, thisRef, property);
    }

    /**
     * The property argument must be non-null but is not used; only the key and the Activity's
     * Intent decide the result.
     */
    private static final boolean readBooleanExtra(String key, Activity thisRef, KProperty kProperty) {
        Intrinsics.checkNotNullParameter(key, "$key");
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(kProperty, "<anonymous parameter 1>");
        Intent intent = thisRef.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        return BooleanExtra.get(intent, key);
    }

    public static final <T extends Parcelable> ReadOnlyProperty<Activity, T> parcelableExtra(String key, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // The cast to T is unchecked and relies on the helper returning an instance of clazz,
        // which is passed along so the helper knows the expected type.
        return (thisRef, property) -> (T) readParcelableExtra(key, clazz , thisRef, property);
    }

    private static final Parcelable readParcelableExtra(String key, Class clazz, Activity thisRef, KProperty kProperty) {
        Intrinsics.checkNotNullParameter(key, "$key");
        Intrinsics.checkNotNullParameter(clazz, "$clazz");
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(kProperty, "<anonymous parameter 1>");
        Intent intent = thisRef.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        return ParcelableExtra.get(intent, key, clazz);
    }

    /**
     * Has the same shape as parcelableExtra but reads through ParcelableExtra.getSafe instead of
     * get; any difference between the two lies in those helpers.
     */
    public static final <T extends Parcelable> ReadOnlyProperty<Activity, T> safeParcelableExtra(String key, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        return (thisRef, property) -> (T) readSafeParcelableExtra(key, clazz , thisRef, property);
    }

    private static final Parcelable readSafeParcelableExtra(String key, Class clazz, Activity thisRef, KProperty kProperty) {
        Intrinsics.checkNotNullParameter(key, "$key");
        Intrinsics.checkNotNullParameter(clazz, "$clazz");
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(kProperty, "<anonymous parameter 1>");
        Intent intent = thisRef.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        return ParcelableExtra.getSafe(intent, key, clazz);
    }

    /**
     * The mapper receives whatever StringExtra.get returns for the key, and its result becomes the
     * property value through an unchecked cast.
     */
    public static final <T> ReadOnlyProperty<Activity, T> mappedExtra(String typedKey, Function1<? super String, ? extends T> mapper) {
        Intrinsics.checkNotNullParameter(typedKey, "typedKey");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return (thisRef, property) -> (T) readMappedExtra(mapper, typedKey, thisRef, property);
    }

    public static final ReadOnlyProperty<Activity, String> stringExtra(String typedKey) {
        Intrinsics.checkNotNullParameter(typedKey, "typedKey");
        return (thisRef, property) -> readStringExtra(typedKey, thisRef, property);
    }

    private static final Object readMappedExtra(Function1 mapper, String typedKey, Activity thisRef, KProperty kProperty) {
        Intrinsics.checkNotNullParameter(mapper, "$mapper");
        Intrinsics.checkNotNullParameter(typedKey, "$typedKey");
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(kProperty, "<anonymous parameter 1>");
        Intent intent = thisRef.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        // The mapper runs again on every property read, so a mapper with side effects runs once
        // per access.
        return mapper.invoke(StringExtra.get(intent, typedKey));
    }

    private static final String readStringExtra(String typedKey, Activity thisRef, KProperty kProperty) {
        Intrinsics.checkNotNullParameter(typedKey, "$typedKey");
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(kProperty, "<anonymous parameter 1>");
        Intent intent = thisRef.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        return StringExtra.get(intent, typedKey);
    }
}
