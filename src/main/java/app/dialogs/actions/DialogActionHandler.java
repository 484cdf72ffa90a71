/*
 * Carries out the action attached to server-provided dialog data. performAction dispatches on the
 * action string and opens map, link, payment, sign-in or rating screens through startIntent. For
 * SHOW_DIALOG it fetches another dialog by ID on an IO thread. handleData then runs on the main
 * thread and either shows that dialog through ActionDialogActivity or performs its action.
 * Unsupported and unknown actions are recorded to Crashlytics and logged, not thrown. The context,
 * API and user store are fixed at construction.
 */
package app.dialogs.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.syrelio.App;
import eu.syrelio.api.model.dialog.DialogData;
import eu.syrelio.api.model.user.User;
import eu.syrelio.features.dialogs.ActionDialogActivity;
import eu.syrelio.features.login.signin.RegisterSignInActivity;
import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodListActivity;
import eu.syrelio.features.payment.paying.PayingActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import app.user.UserDataRepository;

import api.ApiService;

public class DialogActionHandler {

    private final Context context;
    private final ApiService api;
    private final UserDataRepository session;

    /**
     * Casts the application context to App to get the API and user store, so it fails with
     * ClassCastException under any other Application class.
     */
    @Deprecated
    public DialogActionHandler(Context context) {
        this.context = context;
        App app = (App) context.getApplicationContext();
        this.api = app.getApiService();
        this.session = app.userComponent().userStore();
    }

    public DialogActionHandler(
            Context context,
            ApiService api,
            UserDataRepository session
    ) {
        this.context = context;
        this.api = api;
        this.session = session;
    }

    private void loadDialog(String dialogId) {
        // Rejects an empty ID before any request is made.
        if (dialogId.isEmpty()) {
            throw new IllegalArgumentException("Empty dialog ID");
        }

        // onErrorComplete turns a failed fetch into silent completion, so handleData runs only for
        // a fetched result. Observing on the main thread is needed because handleData starts
        // activities.
        api.fetchDialog(dialogId)
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleData);
    }

    private void handleData(DialogData data) {
        // When the data asks to be shown as a dialog, its action is not performed here.
        if (data.getShowDialog()) {
            ActionDialogActivity.startOnce(context, data);
            return;
        }
        // A fetched dialog whose own action is SHOW_DIALOG would trigger another fetch, possibly
        // without end, so it is reported and dropped.
        if ("SHOW_DIALOG".equals(data.getAction())) {
            String msg = String.format(
                    Locale.US, "Dialog %s requests recursive load with action %s",
                    data.getId(), "SHOW_DIALOG"
            );
            IllegalStateException ex = new IllegalStateException(msg);
            FirebaseCrashlytics.getInstance().recordException(ex);
            timber.log.Timber.e(ex, "Loaded dialogdata with SHOWDIALOG action --> endless recursion");
            return;
        }
        performAction(data);
    }

    private void openMapWithQuery(DialogData data) {
        // The parameter is taken as an already-encoded query on an empty URI, so "a=1&b=2" becomes
        // "?a=1&b=2".
        Uri uri = Uri.EMPTY.buildUpon()
                .encodedQuery(data.getParameter())
                .build();
        startIntent(MapsActivity.createQueryIntent(context, uri));
    }

    private void openUrl(DialogData data) {
        String url = data.getParameter();
        if (TextUtils.isEmpty(url)) {
            timber.log.Timber.d("parameter does not contain an url to open");
        } else {
            String title = "";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            Intent chooser = Intent.createChooser(intent, title);
            startIntent(chooser);
        }
    }

    private void openMapLocation(DialogData data) {
        // The order ID is preferred over the parameter, and nothing opens when both are null.
        String locationQuery = data.getOrderId();
        if (locationQuery == null) {
            locationQuery = data.getParameter();
        }
        if (locationQuery != null) {
            startIntent(MapsActivity.createOrderIntent(context, locationQuery));
        }
    }

    private void openAddPaymentMethod(DialogData data) {
        String group = data.getParameter();
        startIntent(NewPaymentMethodListActivity.createIntentForId(context, group));
    }

    private void openRateOrder(DialogData data) {
        startIntent(MapsActivity.createRateOrderIntent(context, data.getParameter()));
    }

    private void openRegisterOrder() {
        User user = session.getCurrentResult().getValue();
        // Registration is offered only when a user is loaded, has neither name nor phone, and has
        // no usable login.
        if (user != null && user.isNameAndPhoneEmpty() && !user.hasUsableLogin()) {
            startIntent(RegisterSignInActivity.createRegisterIntent(context));
        }
    }

    private void openRegisterPayment() {
        User user = session.getCurrentResult().getValue();
        if (user != null && !user.hasUsableLogin()) {
            startIntent(RegisterSignInActivity.createPaymentIntent(context));
        }
    }

    private void startIntent(Intent intent) {
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void openPaying() {
        Intent intent = PayingActivity.newIntent(context, null);
        // setFlags replaces any existing flags, so this intent always starts a new task, even from
        // an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent(intent);
    }

    /**
     * Returns false only for a null action. Unsupported, unknown and no-op actions still return
     * true.
     */
    public boolean performAction(DialogData dialogData) {
        final String action = dialogData.getAction();
        if (action == null) {
            timber.log.Timber.d("dialog action is null");
            return false;
        }
        switch (action) {
            case "ADD_PRODUCT":
                openMapWithQuery(dialogData);
                break;
            case "OPEN_LINK":
                openUrl(dialogData);
                break;
            case "UPDATE_ORDER":
                openMapLocation(dialogData);
                break;
            case "REGISTER_ORDER":
                openRegisterOrder();
                break;
            case "RATE_ORDER":
                openRateOrder(dialogData);
                break;
            case "PAY":
                openPaying();
                break;
            case "SHOW_DIALOG":
                // For SHOW_DIALOG the parameter holds the ID of the dialog to fetch.
                String parameter = dialogData.getParameter();
                if (!TextUtils.isEmpty(parameter)) {
                    loadDialog(parameter);
                } else {
                    String message = "Action " + action + " with empty parameter (dialog ID)";
                    IllegalStateException ex = new IllegalStateException(message);
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    timber.log.Timber.e(ex, message);
                }

                break;
            case "SELECT_PRODUCT":
                // SELECT_PRODUCT is recognized but not handled; it is only reported.
                String message = "Unsupported action " + action;
                IllegalArgumentException ex = new IllegalArgumentException(message);
                FirebaseCrashlytics.getInstance().recordException(ex);
                timber.log.Timber.e(ex, "Unsupported action");
                break;
            case "REGISTER_PAYMENT":
                openRegisterPayment();
                break;
            case "ADD_PAYMENT_METHOD":
                openAddPaymentMethod(dialogData);
                break;
            default:
                // Reuses message and ex, which are declared in the SELECT_PRODUCT case and share
                // the switch block's scope; they are assigned fresh here.
                message = "Unknown dialog action " + action;
                ex = new IllegalArgumentException(message);
                FirebaseCrashlytics.getInstance().recordException(ex);
                timber.log.Timber.e(ex, "Unknown dialog action");
        }
        return true;
    }
}
