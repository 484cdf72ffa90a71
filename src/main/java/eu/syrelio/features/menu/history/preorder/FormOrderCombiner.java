package eu.syrelio.features.menu.history.preorder;

import app.resource.Resource;

import eu.syrelio.forms.FormItem;

import io.reactivex.functions.BiFunction;

import jm.Pair;

import app.kotlin.Intrinsics;

/**
 * Same pairing as OptionOrderCombiner, used for the selection stream.
 */
public final class FormOrderCombiner<T1, T2, R> implements BiFunction {
    @Override
    public final Object apply(Object t, Object u) {
        Intrinsics.g(t, "t");
        Intrinsics.g(u, "u");
        Resource resource = (Resource) u;
        FormItem formItem = (FormItem) t;
        return new Pair<>(formItem, resource.getValue());
    }
}
