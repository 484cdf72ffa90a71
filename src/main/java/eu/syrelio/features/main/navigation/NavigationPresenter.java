/*
 * Turns navigation drawer clicks into calls on NavigationContract.View. Each click closes the
 * drawer first, and then the menu item ID picks one view method. For history and profile the
 * choice also depends on the current user held by App, and for history also on whether
 * PasswordStorage reports the last password check as timed out. All collaborators come in through
 * the constructor and are kept for the presenter's lifetime.
 */
package eu.syrelio.features.main.navigation;

import androidx.drawerlayout.widget.DrawerLayout;
import android.view.MenuItem;

import eu.syrelio.App;
import eu.syrelio.R;
import eu.syrelio.common.brandingconfig.BrandingData;
import eu.syrelio.features.login.password.set.PasswordStorage;

public class NavigationPresenter implements NavigationContract.Presenter {

    private NavigationContract.View mViews;
    private App mApplication;
    private BrandingData mBrandingData;
    private PasswordStorage mPasswordStorage;
    private DrawerLayout mDrawerLayout;

    public NavigationPresenter(NavigationContract.View views, App application, PasswordStorage passwordStorage, DrawerLayout drawerLayout, BrandingData brandingData) {
        mViews = views;
        mApplication = application;
        mPasswordStorage = passwordStorage;
        mDrawerLayout = drawerLayout;
        mBrandingData = brandingData;
    }

    @Override
    public void handlePaymentMethodsClick() {
        mViews.openPaymentMethods();
    }

    @Override
    public void handleItemClick(MenuItem menuItem) {
        // The drawer closes before the switch, so it also closes for IDs that match no case, which
        // otherwise do nothing.
        mDrawerLayout.closeDrawers();

        switch (menuItem.getItemId()) {
            case R.id.menuDebugSettings:
                mViews.openDebugSettings();
                break;
            case R.id.menuPhoneNumber:
                // The branding phone number is only the fallback; the view may route to a
                // product-specific support call instead.
                mViews.callHeadquarter(mBrandingData.getPhoneNumber());
                break;
            case R.id.menuHistory:
                final boolean historyPasswordSet = mApplication.getCurrentUser().getPasswordOptions().isHistoryPasswordUsed();
                // Identification is needed only when both conditions hold; with the history
                // password on but a check still recent, history opens directly.
                final boolean showIdentificationScreen = historyPasswordSet && mPasswordStorage.isLastPasswordCheckTimedOut();

                if (showIdentificationScreen) {
                    mViews.showHistoryFingerprintDialog();
                } else {
                    mViews.openHistory();
                }
                break;
            case R.id.menuData:
                mViews.openData();
                break;
            case R.id.menuProfile:
                // Anonymous users have no profile yet, so they are sent to registration instead.
                if (mApplication.getCurrentUser().isAnonymusUser()) {
                    mViews.openRegistration();
                } else {
                    mViews.openProfile();
                }

                break;
            case R.id.menuPayment:
                mViews.openPayment();
                break;
            case R.id.menuPaymentMethod:
                mViews.openPaymentMethods();
                break;
            case R.id.menuBookmarks:
                mViews.openBookmarks();
                break;
            case R.id.menuGifts:
                mViews.openVouchers();
                break;
            case R.id.menuSyvaNo:
                mViews.openSyvaNo();
                break;
            case R.id.menuHelp:
                mViews.openHelp();
                break;
        }
    }
}
