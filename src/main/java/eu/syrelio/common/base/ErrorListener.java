/*
 * Callback pair: showError displays the given text, hideError removes it.
 */
package eu.syrelio.common.base;

/**
 * Shows and hides an error message of an older screen.
 */
public interface ErrorListener {

    void showError(String message);

    void hideError();
}
