/*
 * Starts the app's screens from one BaseActivity. Each open method asks the target screen for its
 * Intent and starts it, and some are started for a result under a fixed request code that the host
 * activity's onActivityResult must recognise. Imprint and privacy take their URLs from the current
 * branding and open them in a URL-loading screen with a localized title. Backend errors are shown
 * through BackendErrorDialog on the same activity.
 */
package app.navigation;

import android.content.Intent;

import app.adjust.BrandingRepository;
import app.dialogs.BackendErrorDialog;
import app.ui.BaseActivity;

import analytics.Analytics;
import analytics.AnalyticsCategory;

import eu.syrelio.R;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.features.dataprivacy.UrlLoadingActivity;
import eu.syrelio.features.login.signin.RegisterSignInActivity;
import eu.syrelio.features.menu.bookmarks.BookmarksActivity;
import eu.syrelio.features.menu.debugsettings.DebugSettingsActivity;
import eu.syrelio.features.menu.syvano.SyvaNoActivity;
import eu.syrelio.features.menu.help.HelpActivity;
import eu.syrelio.features.menu.history.list.HistoryListActivity;
import eu.syrelio.features.payment.addpaymentmethod.coupon.input.NewCouponActivity;
import eu.syrelio.features.payment.overview.PaymentActivity;
import eu.syrelio.features.payment.paying.PayingActivity;
import eu.syrelio.features.profile.overview.ProfileActivity;
import eu.syrelio.features.settings.SettingsActivity;
import eu.syrelio.features.termslist.TermsListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityNavigator {
    private final BaseActivity activity;

    public ActivityNavigator(BaseActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public void openBookmarks() {
        // The null and the two true flags are handed to BookmarksActivity.createIntent, which
        // defines their meaning.
        Intent iCreateIntent = BookmarksActivity.createIntent(this.activity, null, true, true);
        this.activity.startActivity(iCreateIntent);
    }

    public void openTerms() {
        BaseActivity baseActivity = this.activity;
        baseActivity.startActivity(TermsListActivity.Companion.createIntent(baseActivity));
    }

    public void openDebugSettings() {
        BaseActivity baseActivity = this.activity;
        baseActivity.startActivity(DebugSettingsActivity.createIntent(baseActivity));
    }

    public void openFavoriteDrivers() {
        BaseActivity baseActivity = this.activity;
        baseActivity.startActivity(SyvaNoActivity.createIntent(baseActivity));
    }

    public void openHelp() {
        BaseActivity baseActivity = this.activity;
        baseActivity.startActivity(HelpActivity.newIntent(baseActivity));
    }

    public void openHistory() {
        BaseActivity baseActivity = this.activity;
        // Request code 4130 marks the history result, so changing it means changing any check for
        // 4130 in the host activity.
        baseActivity.startActivityForResult(HistoryListActivity.Companion.createIntent(baseActivity), 4130);
    }

    public void openPaying() {
        BaseActivity baseActivity = this.activity;
        baseActivity.startActivity(PayingActivity.newIntent(baseActivity, null));
    }

    public void openPayment(boolean forResult) {
        BaseActivity baseActivity = this.activity;
        // forResult only goes into the Intent; the screen is started for result with code 5216
        // either way.
        baseActivity.startActivityForResult(PaymentActivity.newIntent(baseActivity, forResult), 5216);
    }

    public void openProfile() {
        // Logs PROFILE_OPENED in the PROFILE category with value LIST before the profile screen
        // opens, which is then started for result under code 2013.
        Analytics.logEventWithParams$default(AnalyticsCategory.PROFILE, "PROFILE_OPENED", "LIST", null, 8, null);
        BaseActivity baseActivity = this.activity;
        baseActivity.startActivityForResult(ProfileActivity.getStartIntent(baseActivity), 2013);
    }

    public void openSignIn() {
        Intent intent = RegisterSignInActivity.createActivityIntent(this.activity);
        // Fixed request code 9172; openSignInForResult starts the same Intent with a code the
        // caller chooses.
        this.activity.startActivityForResult(intent, 9172);
    }

    public void openSettings() {
        // The only screen here started with an explicit-class Intent instead of an Intent factory
        // method.
        this.activity.startActivity(new Intent(this.activity, SettingsActivity.class));
    }

    /**
     * The form for name and phone of an account that has none yet: it completes the signed-in account.
     */
    public void openPersonalDataForm() {
        BaseActivity baseActivity = this.activity;
        baseActivity.startActivity(RegisterSignInActivity.createCompleteUserDataIntent(baseActivity));
    }

    public void openImprint() {
        BaseActivity baseActivity = this.activity;
        // Branding is read at each call, so a branding change takes effect the next time this page
        // opens.
        String url = BrandingRepository.getInstance().getCurrentBranding().getImpressumUrl();
        baseActivity.startActivity(UrlLoadingActivity.createIntent(baseActivity, baseActivity.getString(R.string.legal_info), url));
    }

    public void openPrivacy() {
        BaseActivity baseActivity = this.activity;
        String url = BrandingRepository.getInstance().getCurrentBranding().getDsgvoUrl();
        // Same flow as the imprint page, with the branding's privacy URL and the privacy_policy
        // title.
        baseActivity.startActivity(UrlLoadingActivity.createIntent(baseActivity, baseActivity.getString(R.string.privacy_policy), url));
    }

    public void openNewCoupon() {
        BaseActivity baseActivity = this.activity;
        baseActivity.startActivity(NewCouponActivity.createIntent(baseActivity, null));
    }

    public final void showError(@org.jetbrains.annotations.Nullable BackendError backendError) {
        // backendError may be null; what the dialog shows in that case is decided by
        // BackendErrorDialog.
        BackendErrorDialog.show(this.activity, backendError);
    }

    public final void openSignInForResult(int requestCode) {
        BaseActivity baseActivity = this.activity;
        baseActivity.startActivityForResult(RegisterSignInActivity.createActivityIntent(baseActivity), requestCode);
    }
}
