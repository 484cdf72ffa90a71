/*
 * Pairs a form item with the order held in the latest order resource, for selectedOptions. The
 * order half may be null, and OptionOrderPresentFilter drops such pairs next.
 */
package eu.syrelio.features.menu.history.preorder;

import app.resource.Resource;

import eu.syrelio.forms.FormItem;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class FormOrderCombiner<T1, T2, R> implements BiFunction {
    @Override
    public final Object apply(Object t, Object u) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        Intrinsics.checkParameterIsNotNull(u, "u");
        Resource resource = (Resource) u;
        FormItem formItem = (FormItem) t;
        return new Pair<>(formItem, resource.getValue());
    }
}
