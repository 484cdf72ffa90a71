/*
 * Lets the user type a new password twice and save it from a menu action. Each field gets a
 * PasswordValidator watcher, and the save item is enabled only while both fields hold at least six
 * characters. On save the presenter checks that both entries match and pass its validation; then
 * UserData is sent with the new password and, when the current user already has a password, the
 * old password from the arguments. The presenter is created lazily from the user component and
 * calls back onSuccess, which finishes the activity with RESULT_OK, or an error method, which
 * re-enables save and shows a message.
 */
package eu.syrelio.features.login.password.set;

import app.binding.DualInputBinding2;
import app.dialogs.AlertDialogs;
import app.dialogs.BackendErrorDialog;
import app.login.PasswordResetCallback;
import app.login.SignUpCallback;
import app.res.IdResources;
import res.MenuResources;
import res.StringResources;

import analytics.Analytics;
import analytics.AnalyticsCategory;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jakewharton.rxbinding3.widget.RxTextView;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.password.PasswordResetResult;
import eu.syrelio.api.model.user.User;
import eu.syrelio.utils.viewbinding.FragmentViewBindingHolder;

import validation.PasswordValidator;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Fragment to change password.
 */

public class SetPasswordFragment extends Fragment implements PasswordResetCallback {

    /**
     * DI
     */
    private final Lazy<SignUpCallback> presenterProvider = LazyKt.lazy(() -> createPresenter());
    private final FragmentViewBindingHolder<DualInputBinding2> bindingHolder = FragmentViewBindingHolder.create(DualInputBinding2::inflate, this);
    /**
     * Read from the arguments in setupViews, and sent as the old password only when the user
     * already has one.
     */
    private String oldPassword;
    private User currentUser;
    /**
     * Set in onCreateOptionsMenu; until then setSaveEnabled skips every call.
     */
    private MenuItem saveMenuItem; // null by default
    private Function<CharSequence, Boolean> lengthValidator = charSequence -> isLongEnough(charSequence);

    /*
     * Checks both password inputs and shows an error if they are not valid.
     */
    private boolean validateInputs(DualInputBinding2 bnd) {
        String enterPassword = bnd.editText1.getText().toString();
        String reEnter = bnd.editText2.getText().toString();

        // The presenter requires both entries to be non-empty, equal and valid; on failure a toast
        // appears and save stays usable for another try.
        boolean ok = presenterProvider.getValue().checkCredentials(enterPassword, reEnter);
        if (!ok) showMismatchError();
        return ok;
    }

    private void showMismatchError() {
        // Re-enabled so the user can correct the entries and save again.
        setSaveEnabled(true);
        Toast.makeText(getContext(), StringResources.passwordInvalid, Toast.LENGTH_SHORT).show();
    }

    private void setSaveEnabled(boolean state) {
        if (saveMenuItem != null) saveMenuItem.setEnabled(state);
    }

    private void setupViews(DualInputBinding2 bindings) {
        bindValidation(bindings);
        // Arguments are read here during onCreateView, so oldPassword is set before any save can
        // happen.
        if (getArguments() != null)
            oldPassword = getArguments().getString("oldPassword");
        // The label shows only when no old password was given, e.g. null or "".
        if (oldPassword == null || oldPassword.isEmpty()) {
            bindings.label.setVisibility(View.VISIBLE);
        } else {
            bindings.label.setVisibility(View.GONE);
        }
    }

    private void bindValidation(DualInputBinding2 bindings) {
        bindings.editText1.addTextChangedListener(new PasswordValidator(bindings.textInputLayout1));
        bindings.editText2.addTextChangedListener(new PasswordValidator(bindings.textInputLayout2));

        // Each stream emits the current text first and then every later change.
        Observable<Boolean> passwordOneValid = RxTextView.textChanges(bindings.editText1).map(lengthValidator);
        Observable<Boolean> passwordTwoValid = RxTextView.textChanges(bindings.editText2).map(lengthValidator);

        // combineLatest waits for one value from each field, then re-evaluates on every change;
        // e.g. 6 and 5 characters give false, 6 and 6 give true.
        Observable.combineLatest(passwordOneValid, passwordTwoValid, (firstValid, secondValid) -> SetPasswordFragment.bothValid(firstValid, secondValid))
                .subscribe(allok -> setSaveEnabled(allok));
    }

    /**
     * Runs once, on the first use of presenterProvider, so the user component must exist by the
     * first save.
     */
    private SignUpCallback createPresenter() {
        return App.getInstance().userComponent()
                .passwordPresenterFactory()
                .create(this);
    }

    private static Boolean isLongEnough(CharSequence cs) {
        // Six characters or more; only the length is checked here, and further rules are left to
        // the presenter's check on save.
        return cs.length() >= 6;
    }

    private static Boolean bothValid(Boolean firstValid, Boolean secondValid) {
        return (firstValid && secondValid);
    }

    public static SetPasswordFragment newInstance(String oldPassword) {
        Bundle b = new Bundle();
        b.putString("oldPassword", oldPassword);
        SetPasswordFragment f = new SetPasswordFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onSuccess() {
        // Logged only after the server accepted the update.
        Analytics.logEvent(AnalyticsCategory.PROFILE, "PASSWORD_CHANGED");
        Activity a = requireActivity();
        // RESULT_OK tells the starting activity that the password changed.
        a.setResult(Activity.RESULT_OK);
        a.finish();
    }

    /**
     * Reset results do not apply to this screen.
     */
    @Override
    public void onResult(@NonNull PasswordResetResult r) {
    } // ignore

    @Override
    public void showBackendError(@NonNull BackendError e) {
        // Re-enables save after a backend error and shows the backend's message.
        setSaveEnabled(true);
        BackendErrorDialog.show(requireContext(), e);
    }

    @Override
    public void showUnknownError() {
        // Re-enabled here too, since the request failed and the user may retry.
        setSaveEnabled(true);
        AlertDialogs.showMessage(getContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuResources.menuSave, menu);
        // Kept so the validation stream and the error handlers can toggle it.
        saveMenuItem = menu.findItem(IdResources.actionSave);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DualInputBinding2 bnd = bindingHolder.inflate(inflater, container);
        // Views are set up here during inflation, before onViewCreated runs.
        setupViews(bnd);
        return bnd.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == IdResources.actionSave) {
            // The current user is read from the store at click time; its password flag decides
            // whether the old password is sent.
            currentUser = ((App) requireActivity().getApplication()).userComponent().userStore().getCurrentResult().getValue();
            DualInputBinding2 l = bindingHolder.requireBinding();
            String password1 = l.editText1.getText().toString();
            // Returns true even when validation fails, so the click still counts as handled.
            if (!validateInputs(l)) return true;

            UserData data = new UserData();
            data.setPassword(password1);
            if (currentUser.isPasswordAvailable()) {                // need to check current password
                data.setOldPassword(oldPassword);
            }
            presenterProvider.getValue().onSignedUp(data);
            // Disabled while the request is pending to block a second submit; success finishes the
            // activity and the error callbacks enable it again.
            setSaveEnabled(false);
            return true;
        } else {
            // Other items fall through to the default handling.
            return super.onOptionsItemSelected(item);
        }
    }
}
