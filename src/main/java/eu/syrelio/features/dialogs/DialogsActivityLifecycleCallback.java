/*
 * Watches every activity's lifecycle to detect when the app returns to the foreground, and then
 * fetches and shows server dialogs. A counter of started activities goes from 0 to 1 on each
 * return. At that moment the class may load dialogs through DialogPresenter and may restart the
 * app, and every start and stop saves a timestamp. It also serves as the view for the dialog
 * presenters: showDialog puts a fragment on the tracked activity or passes the record to
 * DialogActionPresenter.
 */
package eu.syrelio.features.dialogs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.Adjust;

import eu.syrelio.App;
import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.dialog.DialogData;
import eu.syrelio.common.listener.EmptyUserDataViews;
import eu.syrelio.common.preferences.AppResetPreferences;
import eu.syrelio.common.preferences.UserObjectPreferences;
import eu.syrelio.features.login.UserDataPresenter;
import eu.syrelio.features.login.splash.SplashActivity;
import eu.syrelio.features.login.welcome.WelcomeActivity;
import eu.syrelio.features.menu.debugsettings.DebugSettingsActivity;
import eu.syrelio.features.payment.paying.PayingActivity;

import timber.log.Timber;

public class DialogsActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks, DialogContract.View, DialogAnswerContract.View {
    private static final String TAG = "DialogsActivityLifecycleCallback";
    /**
     * Number of activities started but not yet stopped, so 0 means no activity is visible.
     */
    private int mCurrentActivityCount;
    private Activity mCurrentActiveActivity;
    private DialogContract.Presenter mDialogPresenter;
    private DialogActionPresenter mDialogActionPresenter;
    private DialogAnswerContract.Presenter mDialogAnswerContract;
    private Context mContext;
    private AppResetPreferences mAppResetPreferences;

    /**
     * True until the first onActivityStarted finishes, so the initial launch never runs the
     * restart check.
     */
    private boolean mIsFirst = true;

    public DialogsActivityLifecycleCallback(Context context, ApiService apiService) {
        mContext = context;
        mAppResetPreferences = new AppResetPreferences(mContext);
        mDialogPresenter = new DialogPresenter(DialogsActivityLifecycleCallback.this, apiService);
        mDialogAnswerContract = new DialogAnswerPresenter(DialogsActivityLifecycleCallback.this, apiService);
        UserDataPresenter userDataPresenter = new UserDataPresenter(new EmptyUserDataViews(), App.getInstance(), new UserObjectPreferences(context));
        mDialogActionPresenter = new DialogActionPresenter(mContext, userDataPresenter);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        Activity lastActivity = mCurrentActiveActivity;
        int lastCount = mCurrentActivityCount;

        mCurrentActiveActivity = activity;
        mCurrentActivityCount++;
        Timber.d("activityCount: " + mCurrentActivityCount + " - " + String.valueOf(activity.getClass()));
        // Dialogs load only when three things hold: the count was 0, the activity's class differs
        // from the last tracked one (or none is tracked), and the activity is not a splash,
        // welcome or paying screen. For example, returning to a map screen after it was stopped
        // leaves lastActivity null, so dialogs load unless App already holds dialog data.
        if (lastCount == 0 &&
                (lastActivity == null ||
                        !lastActivity.getClass().equals(mCurrentActiveActivity.getClass())) &&
                !isActivityExcluded(activity)) {
            if (App.getInstance().getDialogData() == null) {
                mDialogPresenter.loadDialogs();
            }
        }
        // Every return from a count of 0 after the first start calls restartApp, which restarts
        // without logout only if shouldAppBeRestarted says so.
        if (lastCount == 0 && !mIsFirst) {
            restartApp();
        }

        // Saving here and in onActivityStopped keeps the stored timestamp at the latest start or
        // stop. Because the save follows the restart check, that check still sees the time of the
        // previous event.
        mAppResetPreferences.saveCurrentTimestamp();

        mIsFirst = false;
    }

    private void restartApp() {
        if (mAppResetPreferences.shouldAppBeRestarted()) {
            DebugSettingsActivity.doRestartWithoutLogout(mContext);
        }
    }

    private boolean isActivityExcluded(Activity activity) {
        if (activity instanceof SplashActivity ||
                activity instanceof WelcomeActivity ||
                activity instanceof PayingActivity) {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Adjust.onPause();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Cleared only when the stopped activity is the tracked one, so an activity that started
        // before the previous one stopped stays tracked for showDialog.
        if (mCurrentActiveActivity == activity) {
            mCurrentActiveActivity = null;
        }
        mCurrentActivityCount--;
        mAppResetPreferences.saveCurrentTimestamp();

        Timber.d("activityCount stop: " + mCurrentActivityCount + " - " + String.valueOf(activity.getClass()));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void showDialog(DialogData dialogData) {
        if (dialogData.isShowDialog()) {
            if (mCurrentActiveActivity != null && !mCurrentActiveActivity.isFinishing()) {
                // The cast assumes the tracked activity is an AppCompatActivity, and any other
                // Activity throws a ClassCastException here.
                FragmentManager fm = ((AppCompatActivity) mCurrentActiveActivity).getSupportFragmentManager();

                // Checking for the "dialog_dialog" tag first avoids stacking a second dialog
                // fragment when one is already attached. If no activity is tracked or it is
                // finishing, a displayable record is dropped.
                if (fm.findFragmentByTag("dialog_dialog") == null) {
                    TaxiDialogFragment.showFragment(fm, dialogData);
                }
            }
        } else {
            mDialogActionPresenter.handleDialogAction(dialogData);
        }
    }

    @Override
    public void showAnswerSuccessful() {

    }

    @Override
    public void showAnswerFailed() {

    }
}
