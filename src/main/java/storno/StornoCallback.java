/*
 * Callbacks a storno flow receives: the order to act on, the loaded order, and the reason the user
 * picked.
 */
package storno;

import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.order.SelectedStornoReason;

public interface StornoCallback {
    void onReasonSelected(SelectedStornoReason selectedStornoReason);
    void onOrderLoaded(Order order);
    void setOrder(Order order);
}
