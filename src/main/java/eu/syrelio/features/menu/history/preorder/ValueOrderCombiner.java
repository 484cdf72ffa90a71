/*
 * Pairs an option value from valueRelay with the order in the latest order resource, for
 * valueUpdates. The order may be null, and ValueOrderPresentFilter drops such pairs afterwards.
 */
package eu.syrelio.features.menu.history.preorder;

import app.resource.Resource;

import eu.syrelio.api.model.order.OptionValue;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class ValueOrderCombiner<T1, T2, R> implements BiFunction {
    @Override
    public final Object apply(Object t, Object u) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        Intrinsics.checkParameterIsNotNull(u, "u");
        Resource resource = (Resource) u;
        OptionValue value = (OptionValue) t;
        return new Pair<>(value, resource.getValue());
    }
}
