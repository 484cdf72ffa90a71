package eu.syrelio.common.observer;

/**
 * This class serves as the subject for the product option configs
 */
public interface ProductOptionUpdateSubject {
    //register an update-observer
    void registerObserver(ProductOptionObserver pUpdateObserver);

    //remove an update-observer
    void removeObserver(ProductOptionObserver pUpdateObserver);

    //send reset-message to all registered listeners
    void sendReset();

    //send update-message to all registered listeners
    void sendUpdate();
}
