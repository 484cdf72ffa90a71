/*
 * Turns a DialogData record into an app action. handleDialogAction matches the record's action
 * string against the DialogContract constants and then opens a screen, opens a link, refreshes
 * user data or fetches a further dialog. Screens start through the context given at construction,
 * and the MapsActivity targets carry the record's parameter as an intent extra. The SHOW_DIALOG
 * action loops back through mDialogObserver, which either starts ActionDialogActivity or feeds the
 * fetched record into handleDialogAction again.
 */
package eu.syrelio.features.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import eu.syrelio.App;
import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.dialog.DialogData;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.features.login.signin.RegisterSignInActivity;
import eu.syrelio.features.login.signin.UserDataContract;
import eu.syrelio.features.main.map.MapsActivity;
import eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodListActivity;
import eu.syrelio.features.payment.paying.PayingActivity;
import eu.syrelio.features.profile.setup.ProfileSetupActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DialogActionPresenter {
    private static final String TAG = "DialogActionPresenter";
    private Context mContext;
    private ApiService mApiService;

    private UserDataContract.Presenter mUserDataPresenter;

    /**
     * Receives the dialog fetched by openDialog on the main thread. Completion and errors are
     * ignored, so a failed fetch ends with nothing shown.
     */
    private Observer<DialogData> mDialogObserver = new Observer<DialogData>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(DialogData dialogData) {
            if (dialogData.isShowDialog()) {
                ActionDialogActivity.startOnce(mContext, dialogData);
            } else {
                // A fetched record whose action is again SHOW_DIALOG is only logged, because
                // handing it back to handleDialogAction would fetch another dialog and could
                // repeat without end.
                if (!DialogContract.SHOW_DIALOG.equals(dialogData.getAction())) {
                    handleDialogAction(dialogData);
                } else {
                    Timber.e("Loaded dialogdata with SHOWDIALOG action --> endless recursion");
                }
            }
        }
    };

    public DialogActionPresenter(Context context, UserDataContract.Presenter userDataPresenter) {
        this.mContext = context;
        this.mUserDataPresenter = userDataPresenter;
        mApiService = App.getInstance().getApiService();
    }

    public void handleDialogAction(DialogData data) {
        // This null check must come before the switch, because switching on a null String throws a
        // NullPointerException. An action string that matches no case falls through and does
        // nothing.
        if (data.getAction() == null) {
            Timber.d("dialog action is null");
            return;
        }

        switch (data.getAction()) {
            case DialogContract.OPEN_LINK:
                openLink(data);
                break;
            case DialogContract.REGISTER_ORDER:
                openRegisterOrder();
                break;
            case DialogContract.REGISTER_PAYMENT:
                openRegisterPayment();
                break;
            case DialogContract.PAY:
                startPayment(data);
                break;
            case DialogContract.ADD_PAYMENT_METHOD:
                openPaymentMethod(data);
                break;
            case DialogContract.UPDATE_ORDER:
                openUpdate(data);
                break;
            case DialogContract.RATE_ORDER:
                openRating(data);
                break;
            case DialogContract.SELECT_PRODUCT:
                openSelectProduct(data);
                break;
            case DialogContract.SHOW_DIALOG:
                openDialog(data);
                break;
            case DialogContract.ADD_PRODUCT:
                openAddProduct(data);
                break;
        }
    }

    private void startPayment(DialogData data) {
        Intent intent = PayingActivity.newIntent(mContext, null);
        // FLAG_ACTIVITY_NEW_TASK lets the payment screen start even when mContext is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private void openPaymentMethod(DialogData data) {
        String paymentType = data.getParameter();
        mContext.startActivity(NewPaymentMethodListActivity.newIntent(mContext, paymentType));
    }

    private void openRegisterOrder() {
        UserData userData = App.getInstance().getCurrentUser();
        // The check below uses the user object read before this reload was requested, not the
        // reloaded data. For example, an anonymous user without payment registration is sent to
        // profile creation, while an anonymous user who is registered for payment is not.
        mUserDataPresenter.loadUserDataWithoutCache();
        if (userData.isAnonymusUser() && !userData.isRegisteredForPayment()) {
            mContext.startActivity(RegisterSignInActivity.newIntentForCreateProfile(mContext));
        }

    }

    private void openDialog(DialogData data) {
        // Fetches the dialog whose id is the record's parameter on an IO thread and delivers it on
        // the main thread to mDialogObserver.
        mApiService.loadDialog(data.getParameter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDialogObserver);

    }

    private void openRegisterPayment() {
        UserData userData = App.getInstance().getCurrentUser();
        mUserDataPresenter.loadUserDataWithoutCache();
        // Only users not yet registered for payment are sent to payment setup, and this check also
        // uses the object read before the reload.
        if (!userData.isRegisteredForPayment()) {
            mContext.startActivity(ProfileSetupActivity.newIntentForPayment(mContext));
        }
    }

    private void openLink(DialogData data) {
        String link = data.getParameter();
        // TextUtils.isEmpty covers both null and "", so a record without a parameter opens
        // nothing.
        if (TextUtils.isEmpty(link)) {
            Timber.d("parameter does not contain an url to open");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Wrapping the view intent in a chooser with an empty title lets the user pick the
        // handling app each time.
        mContext.startActivity(Intent.createChooser(intent, ""));
    }

    private void openRating(DialogData data) {
        Intent intent = MapsActivity.newIntent(mContext);
        // The four MapsActivity actions differ only in the extra key ("rating", "selectProduct",
        // "addProduct" and "update"), and each carries the raw parameter.
        intent.putExtra("rating", data.getParameter());
        mContext.startActivity(intent);
    }

    private void openSelectProduct(DialogData data) {
        Intent intent = MapsActivity.newIntent(mContext);
        intent.putExtra("selectProduct", data.getParameter());
        mContext.startActivity(intent);
    }

    private void openAddProduct(DialogData data) {
        Intent intent = MapsActivity.newIntent(mContext);
        intent.putExtra("addProduct", data.getParameter());
        mContext.startActivity(intent);
    }

    private void openUpdate(DialogData data) {
        Intent intent = MapsActivity.newIntent(mContext);
        intent.putExtra("update", data.getParameter());
        mContext.startActivity(intent);
    }
}
