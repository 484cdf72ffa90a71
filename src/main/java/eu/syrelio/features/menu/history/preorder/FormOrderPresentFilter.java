/*
 * Predicate that keeps a (form item, order) pair only when the order is non-null. optionUpdates
 * uses it, so FormUpdateMapper never sees a missing order.
 */
package eu.syrelio.features.menu.history.preorder;

import eu.syrelio.api.model.order.Order;
import eu.syrelio.forms.FormItem;

import kotlin.Pair;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FormOrderPresentFilter extends Lambda implements Function1 {
    public static final FormOrderPresentFilter INSTANCE = new FormOrderPresentFilter();

    FormOrderPresentFilter() {
        super(1);
    }

    public final Boolean invoke(Pair<? extends FormItem, Order> optionPair) {
        Intrinsics.checkNotNullParameter(optionPair, "<name for destructuring parameter 0>");
        return Boolean.valueOf(optionPair.component2() != null);
    }

    @Override
    public Object invoke(Object o) {
        // Untyped entry point that RxJava calls through the helper lambda; it casts to Pair and
        // delegates to the typed invoke.
        return invoke((Pair) o);
    }
}
