/*
 * Function reference that lets PermissionManager's private mapGrantedPermissions be passed to
 * flatMap as a Function1. Each PermissionResult becomes an Observable of the names of the
 * permissions whose grant result is PERMISSION_GRANTED.
 */
package app.stationselect;

import eu.syrelio.common.base.PermissionResult;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;

final class GrantedPermissionMapper extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    GrantedPermissionMapper(Object receiver) {
        super(1, receiver, PermissionManager.class, "mapGrantedPermissions", "mapGrantedPermissions(Leu/syrelio/common/base/PermissionResult;)Lio/reactivex/Observable;", 0);
    }

    @org.jetbrains.annotations.Nullable
    public final Observable<String> invoke(PermissionResult p0) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
        return PermissionManager.toGrantedPermissions((PermissionManager) this.receiver, p0);
    }

    /**
     * Untyped bridge that Function1 requires. An argument that is not a PermissionResult fails
     * with a ClassCastException.
     */
    @Override
    public Object invoke(Object p0) {
        return invoke((PermissionResult) p0);
    }
}
