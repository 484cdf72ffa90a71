/*
 * A singleton mapper used by singleToResourceStream that wraps the emitted item in a Success; a
 * null item is rejected by the parameter check.
 */
package app.resource;

import kotlin.jvm.functions.Function1;
import app.resource.Resource.Success;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WrapItemAsSuccess extends Lambda implements Function1 {

    public static final WrapItemAsSuccess INSTANCE = new WrapItemAsSuccess();

    WrapItemAsSuccess() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Resource invoke(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return new Success<>(item);
    }
}
