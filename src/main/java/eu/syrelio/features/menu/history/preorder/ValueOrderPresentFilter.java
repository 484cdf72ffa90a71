/*
 * Predicate for valueUpdates that passes a (value, order) pair only when the order is non-null, so
 * ValueUpdateMapper can rely on having an order. The value itself is never checked.
 */
package eu.syrelio.features.menu.history.preorder;

import eu.syrelio.api.model.order.OptionValue;
import eu.syrelio.api.model.order.Order;

import kotlin.Pair;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ValueOrderPresentFilter extends Lambda implements Function1 {
    public static final ValueOrderPresentFilter INSTANCE = new ValueOrderPresentFilter();

    ValueOrderPresentFilter() {
        super(1);
    }

    public final Boolean invoke(Pair<? extends OptionValue, Order> optionPair) {
        Intrinsics.checkNotNullParameter(optionPair, "<name for destructuring parameter 0>");
        return Boolean.valueOf(optionPair.component2() != null);
    }

    @Override
    public Object invoke(Object o) {
        // Casts the untyped argument to Pair and delegates to the typed invoke.
        return invoke((Pair) o);
    }
}
