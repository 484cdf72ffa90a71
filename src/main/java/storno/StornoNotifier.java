/*
 * StornoPresenter calls this once a storno request has completed, passing the order and the chosen
 * reason id.
 */
package storno;

import eu.syrelio.api.model.Order;

public interface StornoNotifier {
    void sendStorno(Order order, String reasonId);
}
