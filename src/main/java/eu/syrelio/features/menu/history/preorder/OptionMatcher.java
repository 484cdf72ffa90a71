package eu.syrelio.features.menu.history.preorder;

import eu.syrelio.api.model.order.Order;
import eu.syrelio.api.model.order.ProductOption;
import eu.syrelio.forms.FormItem;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.util.Iterator;

import kotlin.Pair;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves a selected form item to the order option with the same id.
 */
final class OptionMatcher extends Lambda implements Function1 {
    public static final OptionMatcher INSTANCE = new OptionMatcher();

    OptionMatcher() {
        super(1);
    }

    // returns the order option with the id of the selected form item, or null
    private static final ProductOption findSelectedOption(Order order, FormItem selection) {
        Intrinsics.checkNotNull(order);
        Iterator it = order.getAllOptions().iterator();
        Object match = null;
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (Intrinsics.areEqual(((ProductOption) next).getId(), selection.getId())) {
                    match = next;
                    break;
                }
            } else {
                break;
            }
        }
        return (ProductOption) match;
    }

    public final MaybeSource<? extends ProductOption<?>> invoke(Pair<? extends FormItem, Order> optionPair) {
        Intrinsics.checkNotNullParameter(optionPair, "<name for destructuring parameter 0>");
        final FormItem selection = optionPair.component1();
        final Order order = optionPair.component2();
        // Maybe.fromCallable over a null result gives an empty Maybe rather than an error. A
        // selection with no matching option therefore emits nothing downstream.
        return Maybe.<ProductOption<?>>fromCallable(() -> findSelectedOption(order, selection));
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Pair) o);
    }
}
