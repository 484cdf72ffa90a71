/*
 * Declares the welcome screen's view actions (show pages, toggle buttons, open the next screen)
 * and presenter calls that load pages, set buttons per page and route a known user.
 */
package eu.syrelio.features.login.welcome;

import eu.syrelio.api.model.WelcomeItem;
import eu.syrelio.api.model.signup.UserData;

import java.util.List;

public interface WelcomeContract {

    interface View {

        void showWelcomeItems(List<WelcomeItem> items);

        void showLoginRegisterButtons();

        void showNextButton();

        void showSkipButton();

        void hideSkipButton();

        void openMapActivity();

        void openSetPasswordActivity();
    }

    interface Presenter {

        void checkWelcomeData();

        void handleButtonVisibility(boolean isLastPosition);

        void handleAlreadyKnownUser(UserData currentUser);
    }
}
