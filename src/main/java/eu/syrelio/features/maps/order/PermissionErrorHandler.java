package eu.syrelio.features.maps.order;

import eu.syrelio.features.maps.MapsActivity;

import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import wm.l_2;

import app.kotlin.m_2;

/**
 * Recovers from a failed location-access check by waiting until the toolbar is first shown and
 * then checking permission again without prompting.
 */
final class PermissionErrorHandler extends m_2<CompletableSource> implements l_2<Throwable, CompletableSource> {
    final MapsActivity activity;
    final StartAddressResolver resolver;

    private static final boolean castBoolean(l_2 tmp0, Object p0) {
        xm.l_2.f(tmp0, "$tmp0");
        return ((Boolean) tmp0.h(p0)).booleanValue();
    }

    private static final CompletableSource castCompletable(l_2 tmp0, Object p0) {
        xm.l_2.f(tmp0, "$tmp0");
        return (CompletableSource) tmp0.h(p0);
    }

    @Override
    public final CompletableSource h(Throwable it) {
        xm.l_2.f(it, "it");
        Observable toolbarVisible = this.activity.getToolbarVisible();
        final IdentityFilter identityFilter = IdentityFilter.INSTANCE;
        // Takes the first true value; if the toolbar stream completes without ever emitting true,
        // the recovery completes and the error is dropped.
        Maybe firstTrue = toolbarVisible.s0(value -> castBoolean(identityFilter, value)).u0();
        final PermissionRequestMapper permissionRequestMapper = new PermissionRequestMapper(this.resolver);
        // Permission is checked only after the toolbar is visible; the emitted value itself is not
        // used.
        return firstTrue.y(value -> castCompletable(permissionRequestMapper, value));
    }

    PermissionErrorHandler(MapsActivity activity, StartAddressResolver resolver) {
        super(1);
        this.activity = activity;
        this.resolver = resolver;
    }
}
