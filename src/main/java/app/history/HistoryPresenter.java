/*
 * Actions a history list screen delegates to its presenter, from paging loads to releasing work.
 */
package app.history;

import eu.syrelio.api.model.Order;
import eu.syrelio.features.main.map.OrderState;

public interface HistoryPresenter {

    void openOrder(Order order);

    void setOrderState(OrderState orderState);

    void loadOrders();

    void clear();

    void refresh();

}
