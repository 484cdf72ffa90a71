package eu.syrelio.features.menu.history.preorder;

import app.resource.Resource;

import eu.syrelio.forms.FormItem;

import io.reactivex.functions.BiFunction;

import jm.Pair;

import app.kotlin.Intrinsics;

/**
 * Pairs a form item with the order held in the current Resource. The order is null while nothing
 * is loaded.
 */
public final class OptionOrderCombiner<T1, T2, R> implements BiFunction {
    @Override
    public final Object apply(Object t, Object u) {
        Intrinsics.g(t, "t");
        Intrinsics.g(u, "u");
        Resource resource = (Resource) u;
        FormItem formItem = (FormItem) t;
        return new Pair<>(formItem, resource.getValue());
    }
}
