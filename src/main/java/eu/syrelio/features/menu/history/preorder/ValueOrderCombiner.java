package eu.syrelio.features.menu.history.preorder;

import app.resource.Resource;

import eu.syrelio.api.model.order.OptionValue;

import io.reactivex.functions.BiFunction;

import jm.Pair;

import app.kotlin.Intrinsics;

/**
 * Pairs a changed value with the order in the current Resource. The order is null while nothing is
 * loaded.
 */
public final class ValueOrderCombiner<T1, T2, R> implements BiFunction {
    @Override
    public final Object apply(Object t, Object u) {
        Intrinsics.g(t, "t");
        Intrinsics.g(u, "u");
        Resource resource = (Resource) u;
        OptionValue value = (OptionValue) t;
        return new Pair<>(value, resource.getValue());
    }
}
