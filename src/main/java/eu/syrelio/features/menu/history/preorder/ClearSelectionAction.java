/*
 * Resets the view model's selectedValue to null whenever it is invoked and ignores the order it is
 * given. PreorderHistoryViewModel runs it in doOnSuccess after each order load, before the loaded
 * resource reaches ordersRelay.
 */
package eu.syrelio.features.menu.history.preorder;

import eu.syrelio.api.model.order.Order;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ClearSelectionAction extends Lambda implements Function1 {
    final PreorderHistoryViewModel viewModel;

    ClearSelectionAction(PreorderHistoryViewModel preorderHistoryViewModel) {
        super(1);
        this.viewModel = preorderHistoryViewModel;
    }

    public final void clearSelection(Order order) {
        PreorderHistoryViewModel.access$setSelectedValue$p(this.viewModel, null);
    }

    @Override
    public Object invoke(Object o) {
        clearSelection((Order) o);
        return Unit.INSTANCE;
    }
}
