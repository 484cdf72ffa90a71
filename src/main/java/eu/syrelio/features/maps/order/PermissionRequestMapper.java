/*
 * Uses the resolver's activity to check location permission with
 * LocationPermissionMode.DO_NOTHING, then turns the resulting state into a Completable through
 * PermissionStateMapper. The Boolean input only signals when to run; its value is not used.
 */
package eu.syrelio.features.maps.order;

import io.reactivex.CompletableSource;
import io.reactivex.Single;

import location.permission.LocationPermissionHelper;
import location.permission.LocationPermissionMode;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class PermissionRequestMapper extends Lambda<CompletableSource> implements Function1<Boolean, CompletableSource> {
    final StartAddressResolver resolver;

    /**
     * Casts the Kotlin function's result to CompletableSource so that it fits RxJava's
     * flatMapCompletable.
     */
    private static final CompletableSource applyLambda(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (CompletableSource) tmp0.invoke(p0);
    }

    @Override
    public final CompletableSource invoke(Boolean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // getBaseActivity is the resolver's static bridge to its private activity field.
        Single checkLocationPermission = LocationPermissionHelper.checkLocationPermission(StartAddressResolver.getBaseActivity(this.resolver), LocationPermissionMode.DO_NOTHING);
        final PermissionStateMapper permissionStateMapper = PermissionStateMapper.INSTANCE;
        return checkLocationPermission.flatMapCompletable(state -> applyLambda(permissionStateMapper, state));
    }

    PermissionRequestMapper(StartAddressResolver resolver) {
        super(1);
        this.resolver = resolver;
    }
}
