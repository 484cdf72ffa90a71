/*
 * The phone code presenter loads the calling codes into the spinner and preselects one. On
 * confirm, the three fields are validated and the user data is saved through the current user's
 * auth service. Once saved, the local repository is updated and the SMS code screen takes over.
 * The button stays disabled while the request runs and is enabled again only on failure.
 */
package eu.syrelio.features.profile.confirmphonenumber;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import app.dialogs.AlertDialogs;
import app.ui.ToolbarActivity;

import eu.syrelio.App;
import eu.syrelio.R;
import eu.syrelio.api.model.signup.PhoneCode;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.UserRequest;
import eu.syrelio.api.model.user.UserPhoneNumber;
import eu.syrelio.features.login.phone.PhoneCodeContract;
import eu.syrelio.features.login.phone.PhoneCodePresenter;
import eu.syrelio.features.login.phone.PhoneCodeSpinnerAdapter;
import eu.syrelio.features.login.smscode.SmsCodeActivity;
import eu.syrelio.features.profile.confirmphonenumber.vh.ConfirmPhoneNumberActivityViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import user.session.di.UserComponent;

/**
 * Asks for name and phone number before ordering, saves them and goes on to the SMS code.
 */
public class ConfirmPhoneNumberActivity extends ToolbarActivity implements PhoneCodeContract.View {

    private ConfirmPhoneNumberActivityViewHolder views;
    private PhoneCodeSpinnerAdapter phoneCodeAdapter;
    private PhoneCodeContract.Presenter phoneCodePresenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, ConfirmPhoneNumberActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_phone_number);
        enableHomeUp();
        views = new ConfirmPhoneNumberActivityViewHolder(this);

        phoneCodeAdapter = new PhoneCodeSpinnerAdapter(this);
        views.spinnerPhone.setAdapter(phoneCodeAdapter);
        phoneCodePresenter = new PhoneCodePresenter(this, this);
        // The codes arrive later through showPhoneCountryCode and showPreselectedPosition.
        phoneCodePresenter.loadPhoneCountryCodes();

        views.btConfirmPhone.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void showPhoneCountryCode(List<PhoneCode> result) {
        phoneCodeAdapter.setPhoneCodeList(result);
    }

    @Override
    public void showPreselectedPosition(int position) {
        views.spinnerPhone.setSelection(position);
    }

    private void onConfirmClick(View v) {
        // The spinner's position is saved to the presenter first, so getSelectedPhoneCode matches
        // what is on screen.
        phoneCodePresenter.saveSelectedPhoneCode(views.spinnerPhone.getSelectedItemPosition());
        PhoneCode phoneCode = phoneCodePresenter.getSelectedPhoneCode();
        String firstName = views.etFirstname.getText().toString();
        String lastName = views.etLastname.getText().toString();
        // normalizeNumber drops formatting characters such as spaces and dashes, so input made
        // only of them counts as empty.
        String number = PhoneNumberUtils.normalizeNumber(views.etPhoneNumber.getText().toString());

        // All three errors are set before any return, so every empty field is marked at once and a
        // now valid field gets its error cleared.
        views.vgFirstname.setError(TextUtils.isEmpty(firstName) ? getString(R.string.error_field_required) : null);
        views.vgLastName.setError(TextUtils.isEmpty(lastName) ? getString(R.string.error_field_required) : null);
        // A missing code, or the presenter's CODE_EMPTY placeholder, counts as a missing number.
        views.vgPhoneLayout.setError(TextUtils.isEmpty(number) || phoneCode == null || PhoneCode.CODE_EMPTY.equals(phoneCode.getIsoCode())
                ? getString(R.string.error_field_required) : null);
        // The errors just set are the validation result; any one of them stops the save.
        if (views.vgFirstname.getError() != null || views.vgLastName.getError() != null || views.vgPhoneLayout.getError() != null) {
            return;
        }

        UserData userData = new UserData();
        userData.setFirstName(firstName);
        userData.setLastName(lastName);
        // phoneCode cannot be null here, since a null code set the phone error and returned above.
        UserPhoneNumber phoneNumber = new UserPhoneNumber(phoneCode.getPhoneCode(), number);
        userData.setUserPhoneNumber(phoneNumber);
        UserRequest request = new UserRequest();
        request.setUserData(userData);

        // The current user's component supplies both the auth service and the repository updated
        // on success.
        UserComponent user = App.getInstance().userSessionManager.requireCurrent();
        // Disabled so a second tap cannot send the request twice; success closes the screen
        // instead of enabling it again.
        views.btConfirmPhone.setEnabled(false);
        getDefaultDisposables().add(user.authService().updateUserData(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> {
                    // The user returned by the server replaces the one held locally before moving
                    // on.
                    user.userDataRepository().updateUser(saved);
                    Intent intent = SmsCodeActivity.intentFactory.createPhoneValidationIntent(this, phoneNumber.toInternationalString())
                            .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(intent);
                    // Finishing leaves the SMS screen in this one's place.
                    finish();
                }, error -> {
                    views.btConfirmPhone.setEnabled(true);
                    // Any failure gets the generic message and the form stays for another try.
                    AlertDialogs.showMessage(this);
                }));
    }
}
