/*
 * Singleton Kotlin lambda that checks an ActivityResult and throws IllegalStateException unless
 * its result code is Activity.RESULT_OK; invoke adapts it to Function1 and returns Unit.
 */
package mapcenter;

import app.ui.ActivityResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.app.Activity;

final class LocationActivationCheck extends Lambda implements Function1 {
    public static final LocationActivationCheck INSTANCE = new LocationActivationCheck();

    LocationActivationCheck() {
        super(1);
    }

    public final void checkActivated(ActivityResult result) {
        // A null result fails Kotlin's null check before the result code is read.
        Intrinsics.checkNotNullParameter(result, "it");
        // A cancelled result or any other code throws.
        if (result.getResultCode() != Activity.RESULT_OK) {
            throw new IllegalStateException("not activated");
        }
    }

    @Override
    public Object invoke(Object p1) {
        // The unchecked cast throws ClassCastException for any argument that is not an
        // ActivityResult.
        this.checkActivated((ActivityResult) p1);
        return Unit.INSTANCE;
    }
}
