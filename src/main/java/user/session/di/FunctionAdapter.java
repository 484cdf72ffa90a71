/*
 * Lets a Kotlin Function1 be passed where a java.util.function.Function is expected, such as
 * Optional.map. apply forwards to the wrapped function and casts its result to String, so a
 * function that returns another type fails with ClassCastException.
 */
package user.session.di;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class FunctionAdapter implements Function {
    public final Function1 function;

    public FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override // java.util.function.Function
    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return UserIdMapper.mapUserId(this.function, obj);
    }

    @Override // java.util.function.Function
    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
