/*
 * A singleton mapper that extracts a resource's value for successData, which applies it only after
 * filtering to Success items. A null value is rejected by checkNotNull, so the stream fails rather
 * than emitting null.
 */
package app.resource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SuccessDataMapper extends Lambda implements Function1 {

    public static final SuccessDataMapper INSTANCE = new SuccessDataMapper();

    SuccessDataMapper() {
        super(1);
    }

    public final Object invoke(Resource resource) {
        Intrinsics.checkNotNullParameter(resource, "it");
        Object valueOrThrow = resource.getValue();
        Intrinsics.checkNotNull(valueOrThrow);
        return valueOrThrow;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        return invoke((Resource) o);
    }
}
