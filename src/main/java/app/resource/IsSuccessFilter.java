/*
 * A singleton predicate that answers true only for a Success resource; successData uses it to
 * filter before extracting values, and the Object overload casts and delegates.
 */
package app.resource;

import kotlin.jvm.functions.Function1;
import app.resource.Resource.Success;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IsSuccessFilter extends Lambda implements Function1 {

    public static final IsSuccessFilter INSTANCE = new IsSuccessFilter();

    IsSuccessFilter() {
        super(1);
    }

    public final Boolean invoke(Resource resource) {
        Intrinsics.checkNotNullParameter(resource, "it");
        return Boolean.valueOf(resource instanceof Success);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        return invoke((Resource) o);
    }
}
