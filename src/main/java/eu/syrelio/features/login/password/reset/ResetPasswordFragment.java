/*
 * Lets the user request a password reset for an email address. The field starts with the email
 * from the arguments, and the button is enabled only while the text matches Android's email
 * pattern. A click passes the current text to PasswordResetPresenter, which answers through the
 * callback methods: a result shows a non-cancelable dialog whose button finishes the activity, and
 * an error shows either the backend's message or a generic one.
 */
package eu.syrelio.features.login.password.reset;

import app.binding.TextInputBinding;
import app.dialogs.AlertDialogs;
import app.dialogs.BackendErrorDialog;
import app.login.PasswordResetCallback;

import auth.reset.PasswordResetPresenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.jakewharton.rxbinding3.widget.RxTextView;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.password.PasswordResetResult;
import eu.syrelio.common.DefaultObserver;
import eu.syrelio.utils.viewbinding.FragmentViewBindingHolder;

import io.reactivex.functions.Function;

import api.AccountApiService;

/**
 * Reset password.
 */

public class ResetPasswordFragment extends Fragment implements PasswordResetCallback {

    /**
     * Created in onViewCreated together with the click listener that uses it.
     */
    private PasswordResetPresenter presenter;

    /**
     * Inflates TextInputBinding in onCreateView; the listeners fetch the binding from here and
     * keep no reference of their own.
     */
    private final FragmentViewBindingHolder<TextInputBinding> bindingHolder = FragmentViewBindingHolder.create(TextInputBinding::inflate, this);

    private View.OnClickListener resetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The text is read at click time, so any edits made after the prefill are used.
            TextInputEditText edit = bindingHolder.requireBinding().editText;
            String mail = edit.getText().toString();
            presenter.requestPasswordReset(mail);
        }
    };

    private Function<CharSequence, Boolean> emailValidator = charSequence -> isValidEmail(charSequence);

    private static Boolean isValidEmail(CharSequence text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /**
     * Has the shape of a dialog click listener; both arguments are ignored and the host activity
     * is closed, which ends the reset flow.
     */
    private void finishOnDismiss(DialogInterface dialogInterface, int buttonId) {
        requireActivity().finish();
    }

    public static ResetPasswordFragment newInstance(String givenEmail) {
        Bundle args = new Bundle();
        args.putString("mail", givenEmail);
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty because this screen reacts to onResult instead.
     */
    @Override
    public void onSuccess() {
    }

    @Override
    public void onResult(@NonNull PasswordResetResult r) {
        // Not cancelable, so the user must press the dialog button, which finishes the activity.
        AlertDialogs.showNotCancelable(getContext(), r.getTitle(), r.getText(), (dialogInterface, i) -> finishOnDismiss(dialogInterface, i));
    }

    @Override
    public void showBackendError(BackendError e) {
        BackendErrorDialog.show(requireContext(), e);
    }

    @Override
    public void showUnknownError() {
        AlertDialogs.showMessage(getContext());
    }

    private void bindEmailValidation(@NonNull TextInputBinding l) {
        // textChanges emits the current text on subscribe, so the button state is set at once for
        // the prefilled email.
        RxTextView.textChanges(l.editText)
                .map(emailValidator)
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // nothing here
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        bindingHolder.requireBinding().button.setEnabled(aBoolean);
                    }
                });
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextInputBinding bnd = bindingHolder.inflate(inflater, container);
        return bnd.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        TextInputBinding l = bindingHolder.requireBinding();

        AccountApiService api = ((App) requireActivity().getApplication()).getAppComponent().accountApiService();
        presenter = new PasswordResetPresenter(this, api);

        l.button.setOnClickListener(resetClickListener);

        // Use given email
        Bundle b = getArguments();
        if (b != null) {
            l.editText.setText(b.getString("mail"));
            // Moves the cursor to the end of the prefilled text.
            l.editText.setSelection(l.editText.getText().length());
        }

        // Bound after the prefill, so the first value emitted already includes the given email.
        bindEmailValidation(l);
    }
}
