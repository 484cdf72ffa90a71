package app.order.active;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;


import java.util.function.Function;

/**
 * Adapts a Function1 to java.util.function.Function so it can be handed to code expecting the
 * standard interface; the wrapped function is required non-null.
 */
public final class FunctionWrapper implements Function {
    private final Function1 function;

    public FunctionWrapper(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    // Delegates to the desugared default implementation.
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object p02) {
        // Each call goes straight to the wrapped function, so results and exceptions are whatever
        // it produces.
        return this.function.invoke(p02);
    }

    // Delegates to the desugared default implementation.
    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
