package eu.syrelio.common.observer;

/**
 * This class serves as the observer for the product option configs
 */
public interface ProductOptionObserver {
    /**
     * Called by the subject when the option views should clear their content.
     */
    void resetViewContent();
    void updateViewContent();
}
