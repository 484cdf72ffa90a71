/*
 * Callback through which OrderStateHandler passes each new order-state string.
 */
package eu.syrelio.features.main.map;

public interface OrderStateInterface {
    void setOrderState(String orderState);
}
