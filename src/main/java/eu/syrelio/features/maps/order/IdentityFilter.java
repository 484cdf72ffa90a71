/*
 * Returns its Boolean input unchanged, so filtering with it keeps only true values;
 * PermissionErrorHandler uses it to wait until the toolbar-visible stream emits true.
 */
package eu.syrelio.features.maps.order;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class IdentityFilter extends Lambda<Boolean> implements Function1<Boolean, Boolean> {
    public static final IdentityFilter INSTANCE = new IdentityFilter();

    IdentityFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(Boolean complete) {
        Intrinsics.checkNotNullParameter(complete, "complete");
        return complete;
    }
}
