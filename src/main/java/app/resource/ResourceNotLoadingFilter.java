/*
 * A singleton predicate that rejects Loading resources and accepts every other kind; dropLoading
 * passes it to Observable.filter. The Object overload casts its argument to Resource, so a
 * non-Resource input fails with ClassCastException.
 */
package app.resource;

import kotlin.jvm.functions.Function1;
import app.resource.Resource.Loading;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResourceNotLoadingFilter extends Lambda implements Function1 {

    public static final ResourceNotLoadingFilter INSTANCE = new ResourceNotLoadingFilter();

    ResourceNotLoadingFilter() {
        super(1);
    }

    public final Boolean invoke(Resource resource) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        return Boolean.valueOf(!(resource instanceof Loading));
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        return invoke((Resource) o);
    }
}
