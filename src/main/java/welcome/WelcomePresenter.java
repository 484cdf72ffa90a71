/*
 * Contract for the welcome screen: loading the pages and the skip button.
 */
package welcome;

public interface WelcomePresenter {

    void loadItems();

    /**
     * Shows the skip button when the branding allows skipping the registration.
     */
    void loadButton();
}
