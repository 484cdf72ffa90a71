package user.session.di;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Function1 to java.util.function.Function so it can be passed to Optional.map.
 */
public final class FunctionAdapter implements Function {
    public final Function1 function;

    public FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override // java.util.function.Function
    public final Function andThen(Function function) {
        // andThen and compose use the library default implementations.
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return UserIdMapper.mapUserId(this.function, obj);
    }

    @Override // java.util.function.Function
    public final Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
