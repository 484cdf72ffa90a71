package app.stationselect;

import base.PermissionResult;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;

/**
 * Method reference to PermissionManager.mapGrantedPermissions, bound to the manager passed as
 * receiver.
 */
final class GrantedPermissionMapper extends xm.j_2 implements Function1<PermissionResult, Observable<String>> {
    GrantedPermissionMapper(Object receiver) {
        super(1, receiver, PermissionManager.class, "mapGrantedPermissions", "mapGrantedPermissions(Leu/syrelio/common/base/PermissionResult;)Lio/reactivex/Observable;", 0);
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public final Observable<String> h(PermissionResult p0) {
        xm.l_2.f(p0, "p0");
        // Field b_5 holds that receiver.
        return PermissionManager.toGrantedPermissions((PermissionManager) this.b_5, p0);
    }
}
