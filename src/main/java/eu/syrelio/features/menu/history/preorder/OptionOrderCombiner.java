/*
 * Pairs a form item from formOptionRelay with the order inside the latest order resource, for
 * optionUpdates. The order may be null, and FormOrderPresentFilter then removes that pair.
 */
package eu.syrelio.features.menu.history.preorder;

import app.resource.Resource;

import eu.syrelio.forms.FormItem;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class OptionOrderCombiner<T1, T2, R> implements BiFunction {
    @Override
    public final Object apply(Object t, Object u) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        Intrinsics.checkParameterIsNotNull(u, "u");
        Resource resource = (Resource) u;
        FormItem formItem = (FormItem) t;
        return new Pair<>(formItem, resource.getValue());
    }
}
