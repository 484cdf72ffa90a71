/*
 * Resolves a form item posted to ActiveOrderViewModel against the current order state: it looks
 * for the order option with the same id and emits it, or emits nothing. It runs inside the flatMap
 * of getSelectedOptions, so form items without a matching option simply drop out of that stream.
 */
package eu.syrelio.features.maps.active;

import eu.syrelio.api.model.order.Order;
import eu.syrelio.api.model.order.ProductOption;
import eu.syrelio.forms.FormItem;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

final class ProductOptionMatcher extends Lambda<ObservableSource<? extends ProductOption<?>>> implements Function1<Pair<? extends FormItem, OrderState>, ObservableSource<? extends ProductOption<?>>> {

    public static final ProductOptionMatcher INSTANCE = new ProductOptionMatcher();

    ProductOptionMatcher() {
        super(1);
    }

    @Override
    public ObservableSource<? extends ProductOption<?>> invoke(Pair<? extends FormItem, OrderState> pair) {
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        FormItem option = pair.component1();
        OrderState state = pair.component2();

        ProductOption<?> match = null;
        // No loaded order, or an order with no option list, leaves match null.
        Order order = state.getOrder().getValue();
        if (order != null) {
            List<ProductOption<?>> options = order.getOptions();
            if (options != null) {
                for (ProductOption<?> any : options) {
                    // Ids are compared null-safely, and the first option with an equal id wins, so
                    // later options with the same id are ignored.
                    if (Intrinsics.areEqual(any.getId(), option.getId())) {
                        match = any;
                        break;
                    }
                }
            }
        }

        // A match is emitted once and the source then completes; without a match the source
        // completes with no items.
        Observable<? extends ProductOption<?>> just = match != null ? Observable.just(match) : null;
        if (just == null) {
            just = Observable.empty();
        }
        return just;
    }
}
