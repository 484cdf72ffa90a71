/*
 * Drives the welcome pager: checkWelcomeData loads items from the reader and gives them to the
 * view, handleButtonVisibility sets skip and action buttons for the current page, and
 * handleAlreadyKnownUser chooses the next screen for a stored user.
 */
package eu.syrelio.features.login.welcome;

import android.text.TextUtils;

import eu.syrelio.api.model.WelcomeItem;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.common.WelcomeDataReader;
import eu.syrelio.common.brandingconfig.BrandingConfig;

import java.util.List;

import timber.log.Timber;

public class WelcomePresenter implements WelcomeContract.Presenter {

    private static final String TAG = WelcomePresenter.class.getSimpleName();

    private WelcomeContract.View mView;
    private WelcomeDataReader mWelcomeDataReader;

    private BrandingConfig mBrandingConfig;

    public WelcomePresenter(WelcomeContract.View view, BrandingConfig brandingConfig, WelcomeDataReader welcomeDataReader) {
        mView = view;
        mBrandingConfig = brandingConfig;
        mWelcomeDataReader = welcomeDataReader;
    }

    @Override
    public void checkWelcomeData() {
        List<WelcomeItem> welcomeItems = mWelcomeDataReader.readWelcomeData();
        mView.showWelcomeItems(welcomeItems);
    }

    /**
     * Skip visibility is set before the action buttons, and the two depend on the same last-page
     * flag.
     */
    @Override
    public void handleButtonVisibility(boolean isLastPosition) {
        handleSkipButtonVisibility(isLastPosition);
        handleActionButtonsVisibility(isLastPosition);
    }

    /**
     * The login and register buttons appear only on the last page; earlier pages show the next
     * button.
     */
    private void handleActionButtonsVisibility(boolean isLastPosition) {
        if(!isLastPosition){
            mView.showNextButton();
        } else {
            mView.showLoginRegisterButtons();
        }
    }

    /**
     * Skip shows only on pages before the last and only when branding allows skipping
     * registration. For example, with skipping allowed, page 2 of 3 shows it and page 3 hides it;
     * with skipping disallowed it is hidden on every page.
     */
    private void handleSkipButtonVisibility(boolean isLastPosition) {
        boolean skipRegistation = mBrandingConfig.getBrandingData().getSkipRegistration();
        boolean isVisible = !isLastPosition && skipRegistation;
        if (!isVisible) {
            mView.hideSkipButton();
        } else {
            mView.showSkipButton();
        }
    }


    @Override
    public void handleAlreadyKnownUser(UserData currentUser) {
        if (currentUser == null) {
            Timber.e("there is no known user");
        } else if (TextUtils.isEmpty(currentUser.getEmail())) {
            mView.openMapActivity();
        } else {
            mView.openSetPasswordActivity();
        }
    }
}
