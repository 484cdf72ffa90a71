/*
 * Recovery step for a failed location-access check. It waits until the activity's toolbar-visible
 * stream first emits true, then runs a single location permission check through
 * PermissionRequestMapper. The result completes if fine or coarse permission is held and fails
 * otherwise. StartAddressResolver installs it with onErrorResumeNext.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.features.maps.MapsActivity;

import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class PermissionErrorHandler extends Lambda<CompletableSource> implements Function1<Throwable, CompletableSource> {
    final MapsActivity activity;
    final StartAddressResolver resolver;

    /**
     * Unboxes the Boolean that the Kotlin function returns, so that it can serve as an RxJava
     * filter predicate.
     */
    private static final boolean castBoolean(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return ((Boolean) tmp0.invoke(p0)).booleanValue();
    }

    private static final CompletableSource castCompletable(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (CompletableSource) tmp0.invoke(p0);
    }

    @Override
    public final CompletableSource invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The original error is not inspected, so every failure takes the same path.
        Observable toolbarVisible = this.activity.getToolbarVisible();
        final IdentityFilter identityFilter = IdentityFilter.INSTANCE;
        // If the toolbar stream ends without a true value, firstElement completes empty and
        // flatMapCompletable then completes without checking permission.
        Maybe firstTrue = toolbarVisible.filter(value -> castBoolean(identityFilter, value)).firstElement();
        final PermissionRequestMapper permissionRequestMapper = new PermissionRequestMapper(this.resolver);
        return firstTrue.flatMapCompletable(value -> castCompletable(permissionRequestMapper, value));
    }

    PermissionErrorHandler(MapsActivity activity, StartAddressResolver resolver) {
        super(1);
        this.activity = activity;
        this.resolver = resolver;
    }
}
