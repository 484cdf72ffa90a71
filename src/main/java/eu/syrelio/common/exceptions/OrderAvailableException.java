/*
 * Checked exception with the fixed message "Order is available".
 */
package eu.syrelio.common.exceptions;

public class OrderAvailableException extends Exception {

    public OrderAvailableException() {
        super("Order is available");
    }

}
