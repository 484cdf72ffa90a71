/*
 * A singleton mapper used by toResourceStream that wraps each upstream item in a Success before
 * errors are mapped; a null item fails the parameter check.
 */
package app.resource;

import kotlin.jvm.functions.Function1;
import app.resource.Resource.Success;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WrapResultAsSuccess extends Lambda implements Function1 {

    public static final WrapResultAsSuccess INSTANCE = new WrapResultAsSuccess();

    WrapResultAsSuccess() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Resource invoke(Object result) {
        Intrinsics.checkNotNullParameter(result, "result");
        return new Success<>(result);
    }
}
