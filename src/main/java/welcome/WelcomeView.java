/*
 * Callbacks that the welcome presenter drives: the page list, the skip button's visibility and
 * error display.
 */
package welcome;

import java.util.List;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.WelcomeItem;

public interface WelcomeView {

    void showItems(List<WelcomeItem> items);

    void showButton();

    void hideButton();

    void showBackendError(BackendError error);

    void showUnknownError();
}
