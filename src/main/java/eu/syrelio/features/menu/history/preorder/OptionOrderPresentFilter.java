/*
 * Keeps a (form item, order) pair only when its order is non-null. selectedOptions applies it
 * before OptionMatcher, whose search checks that the order is not null.
 */
package eu.syrelio.features.menu.history.preorder;

import eu.syrelio.api.model.order.Order;
import eu.syrelio.forms.FormItem;

import kotlin.Pair;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OptionOrderPresentFilter extends Lambda implements Function1 {
    public static final OptionOrderPresentFilter INSTANCE = new OptionOrderPresentFilter();

    OptionOrderPresentFilter() {
        super(1);
    }

    public final Boolean invoke(Pair<? extends FormItem, Order> optionPair) {
        Intrinsics.checkNotNullParameter(optionPair, "<name for destructuring parameter 0>");
        // Only the second component is tested; the form item is not inspected.
        return Boolean.valueOf(optionPair.component2() != null);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Pair) o);
    }
}
