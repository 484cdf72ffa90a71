/*
 * Opens the navigation targets by starting activities from the MapsActivity it was built with. It
 * also serves as PaymentContract.View for a PaymentPresenter it creates itself, so
 * openPaymentMethods hands off to that presenter, whose callbacks openAddNewPaymentMethod or
 * showPaymentMethodScreen then pick the screen. Screens tied to payment first check whether the
 * current user is registered for payment, and send unregistered users to profile setup for
 * payment. The product set through setSelectedProduct decides whether the headquarter call goes
 * through a support screen.
 */
package eu.syrelio.features.main.navigation;

import android.content.Intent;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import at.norvatix.a3utilities.A3Intent;

import com.aitorvs.android.fingerlock.FingerprintDialog;

import eu.syrelio.App;
import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.payment.PaymentMethod;
import eu.syrelio.api.model.payment.SettlementType;
import eu.syrelio.common.tracking.Tracking;
import eu.syrelio.features.login.signin.RegisterSignInActivity;
import eu.syrelio.features.main.map.MapsActivity;
import eu.syrelio.features.menu.bookmarks.BookmarksActivity;
import eu.syrelio.features.menu.debugsettings.DebugSettingsActivity;
import eu.syrelio.features.menu.syvano.SyvaNoActivity;
import eu.syrelio.features.menu.help.HelpActivity;
import eu.syrelio.features.menu.history.list.HistoryListActivity;
import eu.syrelio.features.payment.addpaymentmethod.coupon.input.NewCouponActivity;
import eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodListActivity;
import eu.syrelio.features.payment.overview.PaymentActivity;
import eu.syrelio.features.payment.overview.PaymentContract;
import eu.syrelio.features.payment.overview.PaymentPresenter;
import eu.syrelio.features.payment.paying.PayingActivity;
import eu.syrelio.features.profile.overview.ProfileActivity;
import eu.syrelio.features.profile.setup.ProfileSetupActivity;
import eu.syrelio.features.support.SupportCallActivity;
import eu.syrelio.features.termslist.TermsListActivity;

import java.util.List;

public class NavigationViewImplementation implements NavigationContract.View, PaymentContract.View {

    private MapsActivity mActivity;
    private PaymentContract.Presenter mPaymentMethodPresenter;
    /**
     * Stays null until setSelectedProduct is called, and while it is null callHeadquarter falls
     * back to the dialer.
     */
    private Product mSelectedProduct = null;

    public NavigationViewImplementation(MapsActivity activity, ApiService apiService) {
        mActivity = activity;
        mPaymentMethodPresenter = new PaymentPresenter(this, apiService);
    }

    @Override
    public void callHeadquarter(String phoneNumber) {
        // The support screen needs both a support ID and a service number; for example, a product
        // with a support ID but an empty service number still goes to the dialer with the given
        // number.
        if (mSelectedProduct != null
                && !TextUtils.isEmpty(mSelectedProduct.getSupportID())
                && !TextUtils.isEmpty(mSelectedProduct.getServicePhoneNumber())) {

            String supportID = mSelectedProduct.getSupportID();
            String servicePhoneNumber = mSelectedProduct.getServicePhoneNumber();
            Intent intent = SupportCallActivity.Companion.newIntent(mActivity, supportID, servicePhoneNumber);

            mActivity.startActivity(intent);

        } else {
            A3Intent.openDialerActivity(mActivity, phoneNumber);
        }
    }


    @Override
    public void openHistory() {
        // Started for a result under request code 4130, so its result can be told apart from those
        // of the other screens launched here.
        mActivity.startActivityForResult(HistoryListActivity.Companion.newIntent(mActivity), 4130);
    }

    @Override
    public void openRegistration() {
        Intent intent;

        // With no current user, a new profile is created through sign-in; an existing user is sent
        // to complete the profile instead.
        if (App.getInstance().getCurrentUser() == null) {
            intent = RegisterSignInActivity.newIntentForCreateProfile(mActivity);
            mActivity.startActivity(intent);
        } else {
            intent = ProfileSetupActivity.newIntentForProfileCompletion(mActivity);
            mActivity.startActivity(intent);
        }
    }

    @Override
    public void showHistoryFingerprintDialog() {
        // The key name and request code are passed unchanged to the fingerprint library's dialog,
        // which is shown over MapsActivity.
        new FingerprintDialog.Builder()
                .with(mActivity)
                .setKeyName("history")
                .setRequestCode(11)
                .show();
    }

    @Override
    public void openProfile() {
        Tracking.getInstance().track("PROFILE", "PROFILE_OPENED", "LIST");
        mActivity.startActivityForResult(ProfileActivity.newIntent(mActivity), 2013);
    }


    @Override
    public void openPayment() {
        // Only users registered for payment can pay; all others go to profile setup under request
        // code 4120.
        final boolean isRegisteredForPayment = App.getInstance().getCurrentUser().isRegisteredForPayment();

        if (isRegisteredForPayment) {
            Intent intent = PayingActivity.newIntent(mActivity, null);
            mActivity.startActivity(intent);
        } else {
            showRegisterScreen(4120);
        }
    }

    /**
     * Each caller passes its own request code (4120 payment, 4121 payment methods, 4129 vouchers),
     * so the result of the same setup screen can be matched to the entry that opened it.
     */
    private void showRegisterScreen(int requestCode) {
        mActivity.startActivityForResult(ProfileSetupActivity.newIntentForPayment(mActivity), requestCode);
    }

    @Override
    public void openPaymentMethods() {
        final boolean isRegisteredForPayment = App.getInstance().getCurrentUser().isRegisteredForPayment();

        if (isRegisteredForPayment) {
            // Nothing opens here directly; the presenter loads the methods and answers through the
            // PaymentContract.View callbacks below.
            mPaymentMethodPresenter.loadPaymentMethods();
        } else {
            showRegisterScreen(4121);
        }
    }

    private void showAddPaymentMethodsScreen() {
        Intent intent = NewPaymentMethodListActivity.newIntent(mActivity, null, false);
        mActivity.startActivity(intent);
    }

    @Override
    public void openDebugSettings() {
        mActivity.startActivity(DebugSettingsActivity.newIntent(mActivity));
    }

    @Override
    public void openBookmarks() {
        mActivity.startActivity(BookmarksActivity.newIntent(mActivity, null, true));
    }

    @Override
    public void openVouchers() {
        final boolean isRegisteredForPayment = App.getInstance().getCurrentUser().isRegisteredForPayment();

        if (isRegisteredForPayment) {
            Intent intent = NewCouponActivity.newIntent(mActivity, null, false);
            mActivity.startActivity(intent);
        } else {
            showRegisterScreen(4129);
        }
    }

    @Override
    public void openSyvaNo() {
        Intent intent = SyvaNoActivity.newIntent(mActivity);
        mActivity.startActivity(intent);
    }

    @Override
    public void openHelp() {
        mActivity.startActivity(HelpActivity.newIntent(mActivity));
    }

    @Override
    public void openData() {
        mActivity.startActivity(TermsListActivity.Companion.newInstance(mActivity));
    }

    /**
     * Reached from PaymentPresenter rather than from the menu, and leads to the list for adding a
     * new method.
     */
    @Override
    public void openAddNewPaymentMethod() {
        showAddPaymentMethodsScreen();
    }

    @Override
    public void showPaymentMethodScreen() {
        Intent intent = PaymentActivity.newIntent(mActivity);
        mActivity.startActivity(intent);
    }

    /**
     * The PaymentContract.View callbacks from here down are empty; of the presenter's callbacks,
     * only the two screen-opening ones above have an effect in this class.
     */
    @Override
    public void showNoPaymentMethods() {

    }

    @Override
    public void showNoVouchers() {

    }

    /**
     * Called from outside so that callHeadquarter can use the chosen product's support details;
     * passing null brings back the dialer fallback.
     */
    public void setSelectedProduct(Product product) {
        mSelectedProduct = product;
    }

    @Override
    public void showPaymentTitle(String title) {

    }

    @Override
    public void hidePaymentTitle() {

    }

    @Override
    public void showPaymentMethods(List<PaymentMethod> paymentMethodList) {

    }

    @Override
    public void showVouchers(List<PaymentMethod> vouchers) {

    }

    @Override
    public void showFavoritePaymentMethod(String payment) {

    }

    @Override
    public void showPaymentDeleted(String payment) {

    }

    @Override
    public void showBackendOrConnectionError(@Nullable BackendError backendError) {

    }

    @Override
    public void showRoundUp(boolean roundUp) {

    }

    @Override
    public void showSettlementTypes(List<SettlementType> settlementTypes) {

    }

    @Override
    public void showTipData(List<Integer> tips, int defaultTip) {

    }
}
