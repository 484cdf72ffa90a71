/*
 * Adapts a Kotlin Function1 to java.util.function.Function; apply passes through
 * CallExtensionsKt.applyMapper, which casts the result to String. userIdOf uses it with
 * UserIdReference inside Optional.map.
 */
package app.orderdialog;


import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class ToStringFunction implements Function {

    public final Function1 mapper;

    public ToStringFunction(final Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        return CallExtensionsKt.applyMapper(this.mapper, obj);
    }

    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
