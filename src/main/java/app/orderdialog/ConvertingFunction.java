/*
 * Adapts a Kotlin Function1 to java.util.function.Function; apply passes the stored mapper and the
 * argument to BlockedStateRepository.applyMapper. andThen and compose fall through to the
 * interface defaults.
 */
package app.orderdialog;

import eu.syrelio.data.BlockedStateRepository;


import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class ConvertingFunction implements Function {

    public final Function1 mapper;

    public ConvertingFunction(final Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        return BlockedStateRepository.applyMapper(this.mapper, obj);
    }

    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
