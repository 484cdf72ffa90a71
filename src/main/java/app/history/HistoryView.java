/*
 * Callbacks a presenter uses to show, append or open orders and to switch the loading, progress,
 * empty and error states.
 */
package app.history;

import eu.syrelio.api.model.Order;

import java.util.List;

public interface HistoryView {

    void showOrders(List<Order> orders);

    void appendOrders(List<Order> orders);

    void openOrder(Order order);

    void showEmptyView();

    void showLoadError();

    void hideLoading();

    void hideProgress();

    void showProgress();

    void showInitialLoading();

}
