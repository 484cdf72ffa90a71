/*
 * Predicate used in requestPermission's relay filter. It is true only when the emitted name equals
 * the permission captured at construction, and Intrinsics.areEqual makes the comparison null-safe.
 */
package app.stationselect;

import kotlin.jvm.functions.Function1;

final class PermissionMatcher extends kotlin.jvm.internal.Lambda<Boolean> implements Function1<String, Boolean> {
    final String permission;

    PermissionMatcher(String permission) {
        super(1);
        this.permission = permission;
    }

    @Override
    public final Boolean invoke(String it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(kotlin.jvm.internal.Intrinsics.areEqual(it, this.permission));
    }
}
