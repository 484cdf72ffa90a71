/*
 * Kotlin function reference bound to a UserLocationController. It forwards a Throwable to the
 * controller's private handleMissingLocationService through the static resolveMissingLocation
 * bridge, and observeLocation uses it as the error handler for the location settings check.
 */
package mapcenter;

import io.reactivex.CompletableSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

final class MissingLocationServiceHandler extends FunctionReferenceImpl implements Function1 {
    MissingLocationServiceHandler(Object controller) {
        super(1, controller, UserLocationController.class, "handleMissingLocationService",
                "handleMissingLocationService(Ljava/lang/Throwable;)Lio/reactivex/CompletableSource;", 0);
    }

    @Override
    @Nullable
    public final CompletableSource invoke(Object throwable) {
        Intrinsics.checkNotNullParameter(throwable, "p0");
        return UserLocationController.resolveMissingLocation((UserLocationController) this.receiver, (Throwable) throwable);
    }

}
