package app.resource;

import functions.Function1;
import app.resource.Resource.Success;
import app.kotlin.Intrinsics;
import app.kotlin.Lambda;

/**
 * Wraps each result in Success, and a null result fails the parameter check.
 */
final class WrapResultAsSuccess extends Lambda implements Function1 {

    public static final WrapResultAsSuccess INSTANCE = new WrapResultAsSuccess();

    WrapResultAsSuccess() {
        super(1);
    }

    @Override // functions.Function1
    public final Resource invoke(Object result) {
        Intrinsics.checkNotNullParameter(result, "result");
        return new Success<>(result);
    }
}
