/*
 * Keeps a list of product option observers and, on a reset or update message, calls the matching
 * method on each one in registration order.
 */
package eu.syrelio.common.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Subject which notifies the registered product option observers
 */
public class ProductOptionConfig implements ProductOptionUpdateSubject {
    /**
     * Registering an observer twice makes it receive each message twice, and removal takes out one
     * occurrence; changing the list from inside a callback breaks the running loop.
     */
    private final List<ProductOptionObserver> mObservers = new ArrayList<>();

    @Override
    public void sendReset() {
        for (ProductOptionObserver productConfigObserver : mObservers) {
            productConfigObserver.resetViewContent();
        }
    }

    @Override
    public void sendUpdate() {
        for (ProductOptionObserver productConfigObserver : mObservers) {
            productConfigObserver.updateViewContent();
        }
    }

    @Override
    public void registerObserver(ProductOptionObserver pUpdateObserver) {
        mObservers.add(pUpdateObserver);
    }

    @Override
    public void removeObserver(ProductOptionObserver pUpdateObserver) {
        mObservers.remove(pUpdateObserver);
    }
}
