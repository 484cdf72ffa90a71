/*
 * The user stream from the current user's data repository drives the form. Each update is stored
 * in user and shown, and the phone spinner is set once both the user and the calling codes are
 * there, whichever arrives last. Button handlers read user when tapped, so they act on the latest
 * shown data. Logout and account deletion both end in showAccountDeleted. A password change first
 * verifies the current password through a prompt.
 */
package eu.syrelio.features.profile.overview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.AlertDialogs;
import app.resource.ResourceExtensionsKt;
import app.resources.PasswordPromptDialog;
import app.ui.ToolbarActivity;
import app.user.PasswordVerifier;

import eu.syrelio.App;
import eu.syrelio.R;
import eu.syrelio.api.model.signup.PhoneCode;
import eu.syrelio.api.model.user.User;
import eu.syrelio.api.model.user.UserPhoneNumber;
import eu.syrelio.features.login.password.set.SetPasswordActivity;
import eu.syrelio.features.login.phone.PhoneCodeContract;
import eu.syrelio.features.login.phone.PhoneCodePresenter;
import eu.syrelio.features.login.phone.PhoneCodeSpinnerAdapter;
import eu.syrelio.features.login.signin.RegisterSignInActivity;
import eu.syrelio.features.login.smscode.SmsCodeActivity;
import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.profile.deleteaccount.DeleteAccountContract;
import eu.syrelio.features.profile.deleteaccount.DeleteAccountPresenter;
import eu.syrelio.features.profile.overview.vh.ProfileActivityViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import user.session.di.UserComponent;

/**
 * Profile overview: shows the account's data and leads to editing it, the password, the phone
 * verification, logout and account deletion.
 */
public class ProfileActivity extends ToolbarActivity implements DeleteAccountContract.View, PhoneCodeContract.View {

    private static final int REQUEST_EDIT_PROFILE = 2014;

    private ProfileActivityViewHolder views;
    private PhoneCodeSpinnerAdapter phoneCodeAdapter;
    private PhoneCodeContract.Presenter phoneCodePresenter;
    private UserComponent userComponent;
    /**
     * Latest user from the stream; it is null until the first value, which showUserPhoneCode and
     * changePassword check.
     */
    private User user;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, ProfileActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        enableHomeUp();
        views = new ProfileActivityViewHolder(this);
        // One user component serves the whole screen; showAccountDeleted ends the session of its
        // userId.
        userComponent = App.getInstance().userSessionManager.requireCurrent();
        phoneCodeAdapter = new PhoneCodeSpinnerAdapter(this);
        views.spinnerPhone.setAdapter(phoneCodeAdapter);
        phoneCodePresenter = new PhoneCodePresenter(this, this);
        phoneCodePresenter.loadPhoneCountryCodes();

        // Each value reaches showUser on the main thread, where it may touch the views.
        getDefaultDisposables().add(ResourceExtensionsKt.successData(userComponent.userDataRepository().stream())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showUser));

        // Started for a result, so the saved form comes back here; the user stream shows the change.
        views.btSetupProfile.setOnClickListener(v ->
                startActivityForResult(RegisterSignInActivity.createCompleteUserDataIntent(this), REQUEST_EDIT_PROFILE));
        views.btPassword.setOnClickListener(v -> changePassword());
        // The verify row is visible only when the user has a phone number, so the number read here
        // is set.
        views.btVerifyPhoneNumber.setOnClickListener(v ->
                startActivity(SmsCodeActivity.intentFactory.createIntent(this, user.getUserPhoneNumber().toInternationalString())));
        views.btLogOut.setOnClickListener(v -> logout());
        // A new delete presenter is made per tap with the current user; its view callbacks are
        // showPasswortInput, showAccountDeleted and showAccountDeletedFailed below.
        views.vgDeleteAccount.setOnClickListener(v ->
                new DeleteAccountPresenter(this, userComponent.authService(), user).onDeleteClicked());
    }

    private void showUser(User user) {
        this.user = user;
        views.ivUserImage.loadImage(user.getPictureUrl());
        views.etFirstName.setText(user.getFirstName());
        views.etLastname.setText(user.getLastName());
        views.etEmail.setText(user.getEmail());
        UserPhoneNumber phoneNumber = user.getUserPhoneNumber();
        // A user without a phone number clears the field.
        views.etPhoneNumber.setText(phoneNumber == null ? null : phoneNumber.getNumber());
        // Called here and when the codes arrive, since either may come first.
        showUserPhoneCode();
        // The verify row shows only for a number that is not yet verified.
        views.vgVerifyPhoneNumber.setVisibility(phoneNumber != null && !user.isPhoneNumberVerified() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPhoneCountryCode(List<PhoneCode> result) {
        phoneCodeAdapter.setPhoneCodeList(result);
        // Codes arriving after the user apply the user's calling code now.
        showUserPhoneCode();
    }

    @Override
    public void showPreselectedPosition(int position) {
        views.spinnerPhone.setSelection(position);
    }

    /** The spinner shows the user's calling code once both the user and the codes are there. */
    private void showUserPhoneCode() {
        // Example: the user arrives with a number while the adapter is still empty, so nothing
        // happens; when the codes land, showPhoneCountryCode calls this again and the check runs.
        if (user != null && user.getUserPhoneNumber() != null && phoneCodeAdapter.getCount() > 0) {
            phoneCodePresenter.checkUserPhoneCode(user.getUserPhoneNumber().getCallingCodeWithLeadingPlus());
        }
    }

    /**
     * An account that has a password gives the current one first (refused while wrong); the change hands it on.
     */
    private void changePassword() {
        // Without a known user or a password, the set-password screen opens with no current
        // password.
        if (user == null || !user.isPasswordAvailable()) {
            startActivity(SetPasswordActivity.createIntent(this, null));
            return;
        }
        PasswordVerifier verifier = new PasswordVerifier(userComponent.authService(), userComponent.userStore());
        // One-element array so the verification lambda can hand the password to the completion
        // handler.
        String[] current = new String[1];
        getDefaultDisposables().add(PasswordPromptDialog.Companion.show(this, getString(R.string.passwordPrompt), null, true,
                        password -> verifier.verifyPassword(password).doOnComplete(() -> current[0] = password))
                .subscribe(() -> startActivity(SetPasswordActivity.createIntent(this, current[0])), error -> { }));
    }

    private void logout() {
        // A successful logout goes through showAccountDeleted, so the session ends the same way as
        // after a deletion; a failure shows a message and stays.
        getDefaultDisposables().add(userComponent.authService().logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showAccountDeleted, error -> AlertDialogs.showMessage(this)));
    }

    @Override
    public void showPasswortInput() {
        // A plain dialog with a password field; OK hands its text to a new delete presenter, and
        // cancel just closes the dialog.
        final EditText passwordInput = new EditText(this);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setHint(R.string.hint_password);
        new AlertDialog.Builder(this)
                .setTitle(R.string.delete_account_title)
                .setMessage(R.string.passwordPrompt)
                .setView(passwordInput)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        new DeleteAccountPresenter(this, userComponent.authService(), user)
                                .passwordInputCorrect(passwordInput.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The account is gone (or logged out): its session ends and the map starts afresh.
     */
    @Override
    public void showAccountDeleted() {
        // This user's session ends before the map starts.
        App.getInstance().userSessionManager.logout(userComponent.userId());
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so back cannot return to the
        // profile.
        startActivity(MapsActivity.createIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void showAccountDeletedFailed() {
        // A failed deletion shows the generic message and leaves the profile open.
        AlertDialogs.showMessage(this);
    }
}
