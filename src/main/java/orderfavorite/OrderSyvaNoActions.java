package orderfavorite;

import eu.syrelio.api.model.Order;

public interface OrderSyvaNoActions {
    /**
     * Adds the order's driver to the favourites under the given name.
     */
    void sendSyvaNo(Order order, String driverName);

    void clear();
}
