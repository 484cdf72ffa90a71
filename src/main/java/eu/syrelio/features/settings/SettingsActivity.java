/*
 * settingItems must be set through initSettingItems before onCreate, as the adapter reads its
 * titles. The list's check marks mirror the user's password options: each stream update sets them.
 * A tap is toggled at once by the ListView and then saved through changeProtection, which shows
 * the saved or the previous user afterwards. The prompt before a change is skipped while
 * PasswordCheckPrefs says the last check has not expired.
 */
package eu.syrelio.features.settings;

import android.os.Bundle;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import api.ApiService;
import app.dialogs.AlertDialogs;
import app.login.PasswordCheckPrefs;
import app.resource.ResourceExtensionsKt;
import app.resources.PasswordPromptDialog;
import app.settings.SettingItems;
import app.ui.ToolbarActivity;
import app.user.PasswordVerifier;
import app.user.UserDataRepository;
import app.user.UserRepository;

import eu.syrelio.R;
import eu.syrelio.api.model.user.PasswordOptions;
import eu.syrelio.api.model.user.User;
import eu.syrelio.features.login.password.set.SetPasswordActivity;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

/**
 * Settings: whether the ride history and payments ask for the password, and setting or changing
 * the password.
 */
public class SettingsActivity extends ToolbarActivity {

    @Inject
    public ApiService apiService;
    @Inject
    public UserDataRepository dataRepository;
    @Inject
    public PasswordCheckPrefs passwordStorage;
    @Inject
    public PasswordVerifier verifyPassword;

    private SettingItems settingItems;
    private ListView list;
    private User user;

    /**
     * Builds the items for this activity; onCreate reads their titles and SettingItems' row
     * indexes map them to options.
     */
    @Inject
    public void initSettingItems(SettingItems.Factory settingItems) {
        this.settingItems = settingItems.create(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        enableHomeUp();

        list = findViewById(R.id.settingsList);
        // In multiple-choice mode the ListView toggles a row's check before the click listener
        // runs.
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, settingItems.titles));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Before the user arrives there is nothing to save against, so the toggle the ListView
            // just made is undone.
            if (user == null) {
                list.setItemChecked(position, !list.isItemChecked(position));
                return;
            }
            // The checks now hold the wanted options, which changeProtection reads.
            changeProtection();
        });
        findViewById(R.id.btPassword).setOnClickListener(v -> changePassword());

        getDefaultDisposables().add(ResourceExtensionsKt.successData(dataRepository.stream())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showUser));
    }

    private void showUser(User user) {
        this.user = user;
        PasswordOptions options = user.getPasswordOptions();
        // A null flag counts as off.
        list.setItemChecked(SettingItems.HISTORY_PASSWORD, Boolean.TRUE.equals(options.getIsHistoryPasswordUsed()));
        list.setItemChecked(SettingItems.PAYMENT_PASSWORD, Boolean.TRUE.equals(options.getIsPaymentPasswordUsed()));
    }

    /**
     * A changed protection is saved once the password is confirmed (unless it was confirmed a
     * moment ago); otherwise the list goes back to the saved state.
     */
    private void changeProtection() {
        // Example: with payment checked and history unchecked after the tap, the payment row's
        // true goes first and the history row's false second.
        PasswordOptions options = new PasswordOptions(
                list.isItemChecked(SettingItems.PAYMENT_PASSWORD),
                list.isItemChecked(SettingItems.HISTORY_PASSWORD));
        confirmPassword()
                .andThen(new UserRepository(apiService, dataRepository).updatePassword(options))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showUser, error -> {
                    showUser(user);
                    AlertDialogs.showMessage(this);
                });
    }

    /**
     * An account that has a password gives the current one first (refused while wrong); the change hands it on.
     */
    private void changePassword() {
        if (user == null || !user.isPasswordAvailable()) {
            startActivity(SetPasswordActivity.createIntent(this, null));
            return;
        }
        // One-element array so the verification lambda can hand the password to the completion
        // handler.
        String[] current = new String[1];
        getDefaultDisposables().add(PasswordPromptDialog.Companion.show(this, getString(R.string.passwordPrompt), null, true,
                        password -> verifyPassword.verifyPassword(password).doOnComplete(() -> current[0] = password))
                .subscribe(() -> startActivity(SetPasswordActivity.createIntent(this, current[0])), error -> { }));
    }

    private Completable confirmPassword() {
        // No prompt for an account without a password, nor while the last check has not expired.
        if (!user.isPasswordAvailable() || !passwordStorage.isPasswordCheckExpired()) {
            return Completable.complete();
        }
        // The dialog opens when the Completable is subscribed, not when it is built.
        return Completable.create(emitter -> {
            EditText input = new EditText(this);
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            new AlertDialog.Builder(this)
                    .setTitle(R.string.passwordPrompt)
                    .setView(input)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            getDefaultDisposables().add(verifyPassword.verifyPassword(input.getText().toString())
                                    .subscribe(() -> {
                                        // A passed check is recorded, so later changes within the
                                        // expiry skip the prompt.
                                        passwordStorage.markChecked();
                                        emitter.onComplete();
                                    }, emitter::onError)))
                    .setOnCancelListener(dialog -> emitter.onError(new IllegalStateException("cancelled")))
                    .show();
        });
    }
}
