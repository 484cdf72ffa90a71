package app.stationselect;

import kotlin.jvm.functions.Function1;

/**
 * Matches only the exact permission name; the comparison is null-safe.
 */
final class PermissionMatcher extends xm.m_2<Boolean> implements Function1<String, Boolean> {
    final String permission;

    PermissionMatcher(String permission) {
        super(1);
        this.permission = permission;
    }

    @Override
    public final Boolean h(String it) {
        xm.l_2.f(it, "it");
        return Boolean.valueOf(xm.l_2.a(it, this.permission));
    }
}
