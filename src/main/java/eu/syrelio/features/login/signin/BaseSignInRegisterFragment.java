/*
 * Drives one form that works as either a sign-in or a registration screen: onCreateView inflates
 * the binding and calls setupFragment, which reads the fragment arguments, builds the social-login
 * helper and SignUpPresenter, then configures sign-in or register mode from the subclass's
 * getFragmentType. Field validators are stored by layout id and merged with RxJava combineLatest
 * into boolean streams that enable or mark the submit buttons, while the view model holds the
 * selected calling code that the phone formatting, the register request and the form validity all
 * read. Results come back through the implemented view interfaces, whose callbacks re-enable the
 * submit button, show dialogs or end the activity through finishOrNavigateHome. Each stream's
 * disposable is replaced on every setup and disposed in onDestroyView.
 */
package eu.syrelio.features.login.signin;

import analytics.Analytics;
import analytics.AnalyticsCategory;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.binding.SignInFormBinding;

import eu.syrelio.common.brandingconfig.AdjustAction;
import app.adjust.BrandingRepository;

import app.session.UserCache;

import app.callingcode.CallingCode;

import callingcode.NormeVioResult;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.res.AppComponent;
import res.Strings;

import app.country.CountryCode;
import app.country.CountryCode2;

import app.dialogs.AlertDialogs;
import app.dialogs.BackendErrorDialog;
import app.dialogs.ProgressDialogHolder;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.order.UserStatus;
import eu.syrelio.api.model.signup.UserBasicData;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.user.User;
import eu.syrelio.api.model.user.UserPhoneNumber;
import eu.syrelio.common.BooleanArraysKt;
import eu.syrelio.common.brandingconfig.BrandingData;
import eu.syrelio.common.extensions.LocaleExtensionsKt;
import eu.syrelio.features.normevio.NormeVioContract;
import eu.syrelio.features.login.password.reset.ResetPasswordActivity;
import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.utils.viewbinding.FragmentViewBindingHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import keyboard.KeyboardUtils;

import login.LoginView;

import app.core.NumberLookupResult;
import app.core.TextResolverKt;


import registration.RegistrationHelper;

import app.session2.SessionData;

import signin.SignUpActions;
import signin.SignUpAsyncView;
import signin.SignUpPresenter;
import signin.SignUpResultView;
import signin.SignUpView;
import signin.TermsTextBuilder;

import app.login.social.SocialLoginView;

import user.session.di.UserComponent;

import validation.EmailValidator;
import validation.InputValidator;
import validation.MinLengthValidator;
import validation.PasswordValidator;
import validation.ValidationResult;

import app.viewmodel.SavedStateViewModelFactory;

/**
 * Subclasses supply only getFragmentType; a value other than 1 or 2 skips both mode setups and
 * leaves the form without submit handlers.
 */
public abstract class BaseSignInRegisterFragment extends Fragment implements SocialLoginView, LoginView,
        SignUpAsyncView, SignUpResultView {

    /**
     * Argument keys read in setupFragment; setting isSocialLoginCompletion to true also requires a
     * userData parcel and the register type, or setup throws.
     */
    private static final String PARAM_IS_PAYMENT = "isPayment";
    private static final String PARAM_IS_PROFILE_COMPLETION = "isProfileCompletion";
    private static final String PARAM_USER_DATA = "userData";
    private static final String PARAM_IS_SOCIAL_LOGIN_COMPLETION = "isSocialLoginCompletion";

    /**
     * Checked in onActivityResult, where a RESULT_OK for this code leads to finishOrNavigateHome.
     */
    private static final int REQUEST_ENABLE_LOCATION = 2002;


    /**
     * Created in onCreate, so it exists before onCreateView and every listener read it; it holds
     * the selected or detected calling code.
     */
    private NormeVioViewModel viewModel;

    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires; the picker's result goes to onCallingCodeSelected.
     */
    private final ActivityResultLauncher<CallingCode> countryCodeLauncher = registerForActivityResult(
            NormeVioContract.INSTANCE,
            this::onCallingCodeSelected
    );

    /**
     * Tied to this fragment; every later access goes through requireBinding, so the listeners and
     * callbacks below assume a view is present when they run.
     */
    protected FragmentViewBindingHolder<SignInFormBinding> binding = FragmentViewBindingHolder.create(
            SignInFormBinding::inflate,
            this
    );

    /**
     * Each disposable starts as an empty placeholder so the dispose() calls in setup and onDestroyView
     * always have something to dispose, even before the first subscription.
     */
    private Disposable fieldValidityDisposable = Disposables.disposed();

    /**
     * formDisposable holds the sign-in focus-scroll stream, stateDisposable the calling-code label
     * stream, and numberFormatDisposable the phone number formatting stream.
     */
    private Disposable formDisposable = Disposables.disposed();
    private Disposable stateDisposable = Disposables.disposed();
    private Disposable numberFormatDisposable = Disposables.disposed();

    /**
     * Keyed by TextInputLayout id; combineValidatorsOld and validateAll read it, and
     * showUserBasicData clears it before register mode is built again.
     */
    private Map<Integer, InputValidator> validators = new HashMap<>();

    /**
     * Set from the arguments or by showUserBasicData; when non-null it bypasses some email checks,
     * hides the social buttons and supplies the social account data sent on register.
     */
    private UserBasicData userBasicData;

    /**
     * Singleton that saveFormState writes on every form validity change and prefillFields reads
     * back on the next setup, so entered values outlive this view.
     */
    private SessionData sessionData;

    private View.OnClickListener forgotPasswordClickListener = this::onForgotPasswordClick;
    private View.OnClickListener switchToSignInClickListener = this::onSwitchToSignInClick;
    /**
     * Builds the register request from the form, then either registers with the logged-in session
     * through RegistrationHelper or hands the data to the presenter's social registration.
     */
    private View.OnClickListener registerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final SignInFormBinding b = binding.requireBinding();

            final UserData userData = new UserData();
            userData.setFirstName(b.passwordInput.getText().toString());
            userData.setLastName(b.nameInput.getText().toString());

            // The form validity stream includes observeCallingCodeSelected; here a missing code
            // throws instead of building a phone number without a calling code.
            CallingCode selectedCallingCode = viewModel.getSelectedCallingCode();

            if (selectedCallingCode != null) {
                userData.setUserPhoneNumber(new UserPhoneNumber(selectedCallingCode.getCallingCode(),
                        PhoneNumberUtils.normalizeNumber(b.addressInput.getText().toString())));
            } else {
                throw new IllegalStateException("No calling code is selected");
            }
            // When the register-mode field is empty the sign-in field's text is used, for example
            // an empty codeInput and an emailInput holding text sends the emailInput text; the
            // password below falls back the same way.
            String email = b.codeInput.getText().toString();
            if (TextUtils.isEmpty(email)) {
                email = b.emailInput.getText().toString();
            }

            userData.setEmail(email);
            String password = b.dateInput.getText().toString();
            if (TextUtils.isEmpty(password)) {
                password = b.phoneInput.getText().toString();
            }

            userData.setPassword(password);
            userData.setNewsletter(b.rememberSwitch.isChecked());

            // userId stays null unless social account data exists; registerSocial receives it
            // either way.
            String userId = null;
            if (userBasicData != null) {
                if (userBasicData.getSocialMediaAccountData() != null) {
                    userId = userBasicData.getSocialMediaAccountData().getID();
                    userData.setSocialMediaAccountData(userBasicData.getSocialMediaAccountData());
                }

                userData.setPictureUrl(userBasicData.getUserImage());
            }

            // Disabled until a callback re-enables it: showBackendError, showUnknownError,
            // onRegistrationSuccess and saveUser each turn it back on.
            b.submitButton.setEnabled(false);
            // hasSubmittedRegistration is set by saveUser, so after one saved registration later
            // submits also take this branch; requireCurrent needs a current user session here.
            if (isProfileCompletion || isPayment || hasSubmittedRegistration) {
                userData.setPasswordAvailable(true);
                UserComponent userComponent = App.getInstance().userSessionManager.requireCurrent();
                UserCache userCache = userComponent.userState();

                registrationHelper = new RegistrationHelper(BaseSignInRegisterFragment.this, userComponent.authService(),
                        userComponent.userDataRepository(), userCache);
                registrationHelper.register(userData);
            } else {
                loginPresenter.registerSocial(userData, userId);
            }
        }
    };
    /**
     * Sends the raw field texts with no check of its own; the firstButton is enabled only while
     * the combined email and code validity is true.
     */
    private View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final SignInFormBinding binding = BaseSignInRegisterFragment.this.binding.requireBinding();
            final String userName = binding.emailInput.getText().toString();
            final String password = binding.phoneInput.getText().toString();
            loginPresenter.login(userName, password);
        }
    };
    private BrandingData brandingData;
    private boolean isPayment;
    private boolean isProfileCompletion;
    /**
     * Records only whether the arguments carried user data; showUserBasicData updates
     * userBasicData but leaves this flag as it was.
     */
    private boolean hasUserData;
    /**
     * Loaded only in profile completion or payment mode while a session is logged in; null in
     * every other case.
     */
    private User user;
    private SignUpActions loginPresenter;
    private SocialSignInHelper socialLoginHelper;

    /**
     * A new helper is made on each submit of the RegistrationHelper branch.
     */
    private RegistrationHelper registrationHelper;
    /**
     * Created on the first showProgress and reused after that.
     */
    private ProgressDialogHolder progressDialog;
    private boolean hasSubmittedRegistration;
    /**
     * Set from the arguments or by showUserBasicData; it relaxes the register email check and
     * leads setupRegisterMode to prefillPhoneFromUser.
     */
    private boolean isSocialLoginCompletion;

    // region Lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory receives the fragment arguments, and the provider scopes the view model to
        // this fragment so it survives configuration changes.
        SavedStateViewModelFactory factory = AppComponent.from(requireContext()).viewModelFactoryProvider()
                .create(this, getArguments());

        viewModel = new ViewModelProvider(BaseSignInRegisterFragment.this, factory).get(NormeVioViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setupFragment runs on every view creation, so listeners, validators and subscriptions
        // are rebuilt each time the view is recreated.
        SignInFormBinding binding = this.binding.inflate(inflater, container);
        setupFragment(binding);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a recreation the email prefill and dialog below are skipped, so they appear only
        // on first creation.
        if (savedInstanceState != null) {
            return;
        }
        FragmentActivity activity = requireActivity();

        // When the hosting intent asks for a verified email, its EXTRA_EMAIL fills the email field
        // only if the field is empty, and a dialog naming that email is shown.
        if (activity.getIntent().getBooleanExtra("require_verified_email", false)) {
            // show email prefilled
            String email = activity.getIntent().getStringExtra(Intent.EXTRA_EMAIL);
            SignInFormBinding binding = this.binding.requireBinding();
            if (binding.emailInput.getText().length() == 0) {
                binding.emailInput.setText(email);
            }
            new AlertDialog.Builder(requireContext())
                    .setTitle(Strings.verify_email_title)
                    .setMessage(getString(Strings.verify_email_message, email))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes every stream that reaches into the binding; socialLoginHelper is created in
        // setupFragment, so this assumes a view was created before.
        super.onDestroyView();
        numberFormatDisposable.dispose();

        stateDisposable.dispose();
        formDisposable.dispose();
        socialLoginHelper.clear();
        fieldValidityDisposable.dispose();
    }

    // endregion

    // region Setup

    /**
     * Sets up the views and presenters of the fragment; called whenever its view is created.
     */
    private void setupFragment(SignInFormBinding formBinding) {
        // Branding is read here once and then used by the register setup, the terms text and the
        // success callbacks.
        brandingData = BrandingRepository.getInstance().getCurrentBranding();

        sessionData = SessionData.getInstance();

        App globalApp = (App) requireActivity().getApplication();


        Bundle arguments = getArguments();

        if (arguments != null) {
            // getArguments() is the same bundle checked as non-null above.
            isProfileCompletion = getArguments().getBoolean(PARAM_IS_PROFILE_COMPLETION, false);
            userBasicData = getArguments().getParcelable(PARAM_USER_DATA);
            isPayment = getArguments().getBoolean(PARAM_IS_PAYMENT, false);

            // Both checks throw at setup time: a missing userData parcel, or a fragment type other
            // than 2, makes social-login completion fail immediately.
            if (getArguments().getBoolean(PARAM_IS_SOCIAL_LOGIN_COMPLETION, false)) {
                if (userBasicData == null) {
                    String msg = String.format(
                            "If argument \"%s\" is set to `true`, " +
                                    "then the argument \"%s\" must not be `null`",
                            PARAM_IS_SOCIAL_LOGIN_COMPLETION,
                            PARAM_USER_DATA
                    );
                    throw new IllegalStateException(msg);
                }
                // 2 is the register fragment type
                if (getFragmentType() != 2) {
                    throw new IllegalStateException(
                            "If argument \"isSocialLoginCompletion\" is set to `true`," +
                                    " then the fragment type must be `TYPE_REGISTER`");
                }

                isSocialLoginCompletion = true;
            }

            // Left false when there are no arguments at all.
            hasUserData = userBasicData != null;
        }

        if (isProfileCompletion || isPayment) {
            if (globalApp.userSessionManager.isLoggedIn()) {
                // Only these two modes load the current user, and only when a session is logged
                // in; otherwise user stays null.
                user = globalApp.userSessionManager.requireCurrent().userDataRepository().getCurrentResult().getValue();
            }
        }

        // This fragment is passed three times because it serves as each of the helper's view
        // callbacks.
        socialLoginHelper = new SocialSignInHelper(requireContext(), this, this, this,
                globalApp.getAppComponent().accountApiService(), globalApp.userSessionManager);

        // the social section is hidden if none of the social logins is available

        boolean isAnyLoginMethodAvailable = false;

        boolean isGoogleLoginAvailable = socialLoginHelper.isGoogleAvailable();
        // The flags are OR-ed together; for example, with only Amazon available the result is true
        // and only the second row stays visible.
        isAnyLoginMethodAvailable |= isGoogleLoginAvailable;

        boolean isAmazonLoginAvailable = socialLoginHelper.isAmazonAvailable();
        isAnyLoginMethodAvailable |= isAmazonLoginAvailable;

        boolean isFacebookLoginAvailable = socialLoginHelper.isFacebookAvailable();
        isAnyLoginMethodAvailable |= isFacebookLoginAvailable;

        // A Facebook failure goes to onSocialLoginFailed, which shows the default login error.
        socialLoginHelper.loginWithFacebookCallback(this::onSocialLoginFailed);

        formBinding.bottomSection.firstRow.setVisibility(isGoogleLoginAvailable ? View.VISIBLE : View.GONE);
        formBinding.bottomSection.secondRow.setVisibility(isAmazonLoginAvailable ? View.VISIBLE : View.GONE);
        formBinding.bottomSection.thirdRow.setVisibility(isFacebookLoginAvailable ? View.VISIBLE : View.GONE);

        if (!isAnyLoginMethodAvailable) {
            hideSocialButtons(formBinding);
        }

        // Click listeners are attached to all three rows, including hidden ones.
        formBinding.bottomSection.thirdRow.setOnClickListener(this::onFacebookLoginClick);
        formBinding.bottomSection.firstRow.setOnClickListener(this::onGoogleLoginClick);
        formBinding.bottomSection.secondRow.setOnClickListener(this::onAmazonLoginClick);

        socialLoginHelper.startGoogleSignInFragment(this);

        // Like the block above, this guards against a null bundle; the value stays null without
        // one.
        String analyticsValue = arguments != null ? arguments.getString("attribute_registration") : null;
        // The presenter gets the optional registration attribute for analytics and the session
        // manager it logs in with.
        loginPresenter = new SignUpPresenter(this, (App) requireActivity().getApplication(),
                analyticsValue, globalApp.userSessionManager);
        // fragment types: 1 is sign in, 2 is register
        if (getFragmentType() == 1) {
            setupSignInMode(formBinding);
        } else if (getFragmentType() == 2) {
            setupRegisterMode(formBinding);
        }

        // The calling code label opens the picker; prefillFromSession removes this listener when
        // the stored phone number is verified.
        formBinding.titleText.setOnClickListener(this::onPhoneCodeClick);

        // The old subscription is disposed before the new one, so a recreated view does not keep
        // updating a previous binding; the label is refreshed on the main thread whenever the
        // selection changes.
        stateDisposable.dispose();
        stateDisposable = viewModel.getSelectedCallingCodeObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCallingCode);

        // The initial selection is applied after the label subscription exists, so the label shows
        // it at once.
        CodeSelection existingSelection = resolveInitialCallingCode();

        if (existingSelection != null) {
            viewModel.applySelection(existingSelection);
        }

        numberFormatDisposable.dispose();

        // Watches the phone field, formats it against the currently selected country code, and
        // feeds any calling code it detects back into the view model.
        numberFormatDisposable = AppComponent.from(requireContext()).numberFormatPresenter()
                .observeState(formBinding.addressInput, viewModel::getSelectedCountryCode)
                .subscribe(viewModel::updateDetectedCallingCode);
    }

    /**
     * Fills the register form from the logged-in user and marks required fields; without prefill
     * data it resets the button text and hint instead.
     */
    private void prefillFromSession(SignInFormBinding binding) {
        binding.addressLayout.setVisibility(View.VISIBLE);
        // hasPrefillData is false when user is null, so the user reads in this branch always have
        // a user.
        if (hasPrefillData()) {
            hideSocialButtons(binding);
            // Empty fields get an error at once so the missing entries are visible before any
            // typing.
            if (binding.codeInput.length() == 0) {
                binding.codeInput.setError(getString(Strings.error_field_required));
            }

            if (binding.dateInput.length() == 0) {
                binding.dateInput.setError(getString(Strings.error_field_required));
            }

            binding.submitButton.setText(Strings.button_save_profile);
            binding.hintText.setVisibility(View.GONE);

            // fill editText forms
            binding.passwordInput.setText(user.getFirstName());
            binding.nameInput.setText(user.getLastName());
            UserPhoneNumber userPhoneNumber = user.getUserPhoneNumber();
            if (userPhoneNumber != null) {
                binding.addressInput.setText(userPhoneNumber.getNumber());
            }

            // A verified phone number is locked: the field is disabled and the calling code picker
            // is turned off and dimmed.
            if (user.isPhoneNumberVerified()) {
                binding.addressInput.setEnabled(false);
                binding.titleText.setOnClickListener(null);
                binding.titleText.setClickable(false);
                binding.titleText.setFocusable(false);
                binding.titleText.setAlpha(0.5f);
            }
        } else {
            binding.submitButton.setText(Strings.button_register_verify_phone);
            binding.hintText.setVisibility(View.VISIBLE);

            binding.passwordInput.setError(null);
            binding.nameInput.setError(null);
        }
        brandingData = BrandingRepository.getInstance().getCurrentBranding();
        binding.rememberSwitch.setVisibility(View.VISIBLE);
    }

    /**
     * Validators are attached first so setupFormValidation can find them in the map; prefillFields
     * then sets texts that the attached watchers already see.
     */
    private void setupRegisterMode(SignInFormBinding binding) {
        addValidators(binding);
        setTabVisibility(binding, false);

        binding.submitButton.setOnClickListener(registerClickListener);

        prefillFields(binding);

        setupTermsText(binding);

        binding.submitButton.setOnInvalidClickListener(this::onInvalidSubmitClick);

        // The button label and hint follow whether the branding requires mobile number
        // verification.
        if (brandingData.getVerifyMobileNumber()) {
            binding.submitButton.setText(Strings.button_register_verify_phone);
            binding.hintText.setVisibility(View.VISIBLE);
        } else {
            binding.submitButton.setText(Strings.button_register);
            binding.hintText.setVisibility(View.GONE);
        }

        // The payment register type shows the newsletter switch and the address section; other
        // types hide both, and the branches below may show the address section again.
        if (brandingData.isPaymentRegisterType()) {
            binding.rememberSwitch.setVisibility(View.VISIBLE);
            binding.addressLayout.setVisibility(View.VISIBLE);
        } else {
            binding.rememberSwitch.setVisibility(View.GONE);
            binding.addressLayout.setVisibility(View.GONE);
        }

        binding.subtitleText.setOnClickListener(switchToSignInClickListener);
        binding.detailsLayout.setVisibility(View.VISIBLE);

        // Without social data, payment mode shows the address section, and profile completion or a
        // loaded user prefills from the session user.
        if (userBasicData == null) {
            if (isPayment) {
                if (hasPrefillData()) {
                    hideSocialButtons(binding);
                }
                binding.addressLayout.setVisibility(View.VISIBLE);
            }

            if (isProfileCompletion || user != null) {
                prefillFromSession(binding);
            }
        } else {
            // With social data, a social-login completion hides the address section and copies the
            // email; first and last names are copied only when non-empty.
            if (isSocialLoginCompletion) {
                prefillPhoneFromUser(binding);
            }

            String firstName = userBasicData.getFirstName();
            if (!com.google.common.base.Strings.isNullOrEmpty(firstName)) {
                binding.passwordInput.setText(firstName);
            }

            String lastName = userBasicData.getLastName();
            if (!com.google.common.base.Strings.isNullOrEmpty(lastName)) {
                binding.nameInput.setText(lastName);
            }

            hideSocialButtons(binding);

            // hasUserData comes from the arguments only, so data delivered through
            // showUserBasicData never changes the label here.
            if (hasUserData && userBasicData.getCondition() != UserStatus.PHONE_NUMBER_VERIFIED) {
                binding.submitButton.setText(Strings.button_register);
            }
        }

        // The check runs after all branches above; when the address section ends up hidden,
        // cityLayout has no validator and combineValidatorsOld leaves it out of the form validity.
        if (binding.addressLayout.getVisibility() == View.VISIBLE) {
            attachValidator(binding.cityLayout, new PasswordValidator(binding.cityLayout));
        }

        setupFormValidation(binding);
    }

    /**
     * Sign-in mode: only the email and code fields feed the firstButton's enabled state, and focus
     * changes scroll the form.
     */
    private void setupSignInMode(SignInFormBinding binding) {
        addValidators(binding);

        setTabVisibility(binding, true);

        binding.hintText.setVisibility(View.GONE);

        binding.detailsLayout.setVisibility(View.GONE);

        binding.firstButton.setOnClickListener(loginClickListener);
        binding.secondButton.setOnClickListener(forgotPasswordClickListener);

        attachValidator(binding.codeLayout, new PasswordValidator(binding.codeLayout));

        // With social data outside payment mode any email value passes, so only the code field
        // decides validity.
        EmailValidator emailValidator = new EmailValidator(binding.emailLayout) {
            @Nullable
            @Override
            protected ValidationResult validate(@NonNull String value) {
                if (userBasicData != null && !isPayment) {
                    return ValidationResult.Valid.INSTANCE;
                } else {
                    return super.validate(value);
                }
            }
        };

        attachValidator(binding.emailLayout, emailValidator);

        Observable<Boolean> combinedValidity = combineValidatorsOld(binding.emailLayout, binding.codeLayout);

        fieldValidityDisposable.dispose();
        // Each combined emission enables or disables the firstButton.
        fieldValidityDisposable = combinedValidity.subscribe(this::setSubmitEnabled);

        // The keyboard's send action submits through the same button.
        binding.phoneInput.setOnEditorActionListener(this::onEditorDone);

        formDisposable.dispose();
        // Whenever a login field reports true, that field is emitted; distinctUntilChanged keeps
        // the same field from being handled twice in a row. The page then scrolls to it after the
        // next layout pass, for example when the keyboard opens.
        formDisposable = Observable.merge(
                        com.jakewharton.rxbinding3.view.RxView.focusChanges(binding.emailInput)
                                .filter(BaseSignInRegisterFragment::isTrue)
                                .map(this::getEmailField),
                        com.jakewharton.rxbinding3.view.RxView.focusChanges(binding.phoneInput)
                                .filter(BaseSignInRegisterFragment::isTrueValue)
                                .map(this::getPasswordField))
                .distinctUntilChanged()
                .subscribe(this::scrollWhenLayoutChanges);
    }

    /**
     * Builds the register form's overall validity from the field validators, the consent switch
     * and the calling code selection, then marks the submit button and saves the form on each
     * change.
     */
    private void setupFormValidation(SignInFormBinding binding) {
        EmailValidator emailValidator = new EmailValidator(binding.dateLayout) {
            @Nullable
            @Override
            protected ValidationResult validate(@NonNull String value) {
                // For example, payment mode with social data and no social-login completion gives
                // isSocialRegistration false and isEmailRequired true, so the real email check
                // runs; social data without payment or profile completion always passes.
                boolean isSocialRegistration = userBasicData != null &&
                        !isPayment &&
                        !isProfileCompletion;

                boolean isEmailRequired = isPayment || isProfileCompletion
                        || BrandingRepository.getInstance().getCurrentBranding().isPaymentRegisterType();
                if (!isSocialRegistration && !isSocialLoginCompletion && isEmailRequired) {
                    return super.validate(value);
                } else {
                    return ValidationResult.Valid.INSTANCE;
                }
            }
        };

        attachValidator(binding.dateLayout, emailValidator);

        // cityLayout has a validator only when the address section was visible, so this may
        // combine four fields instead of five.
        Observable<Boolean> validities = combineValidatorsOld(
                binding.passwordLayout, binding.phoneLayout, binding.countryLayout,
                binding.dateLayout, binding.cityLayout
        );

        // startWith(false) lets combineLatest emit before the first toggle and keeps the form
        // invalid until the switch is checked.
        Observable<Boolean> switchValidity = com.jakewharton.rxbinding3.widget.RxCompoundButton.checkedChanges(binding.notificationSwitch)
                .startWith(false);

        fieldValidityDisposable.dispose();

        // combineLatest waits until all three sources have emitted, then allTrue yields true only
        // if every latest value is true; doOnNext saves the form state before the button is
        // marked.
        fieldValidityDisposable = Observable.combineLatest(
                        Arrays.asList(
                                validities,
                                switchValidity,
                                viewModel.observeCallingCodeSelected()
                        ),
                        BooleanArraysKt::allTrue
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onFormValidChanged)
                .subscribe(this::setFormValid);
    }

    /**
     * The movement method makes the links inside the built terms text respond to taps.
     */
    private void setupTermsText(SignInFormBinding binding) {
        CharSequence termsText = TermsTextBuilder.INSTANCE.buildTermsText(
                requireContext(),
                brandingData);
        binding.errorText.setText(termsText);
        binding.errorText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Exactly one set is visible: sign-in shows the footer and firstButton, register shows the
     * options and submitButton.
     */
    private void setTabVisibility(SignInFormBinding binding, boolean isSignIn) {
        int signInVisible = isSignIn ? View.VISIBLE : View.GONE;
        int signUpVisible = isSignIn ? View.GONE : View.VISIBLE;
        binding.optionsLayout.setVisibility(signUpVisible);
        binding.footerLayout.setVisibility(signInVisible);

        binding.submitButton.setVisibility(signUpVisible);
        binding.firstButton.setVisibility(signInVisible);
    }

    /**
     * A minimum length of 1 means these three fields only have to be non-empty.
     */
    private void addValidators(SignInFormBinding binding) {
        attachValidator(binding.passwordLayout, new MinLengthValidator(binding.passwordLayout, 1));
        attachValidator(binding.phoneLayout, new MinLengthValidator(binding.phoneLayout, 1));
        attachValidator(binding.countryLayout, new MinLengthValidator(binding.countryLayout, 1));
    }
    // endregion

    // region Inputs
    private Observable<Boolean> combineValidatorsOld(TextInputLayout... inputs) {
        // Each stored validator's results are mapped to booleans and the validator is set
        // inactive; the resulting list is combined with allTrue.
        List<Observable<Boolean>> validityObservables = new ArrayList<>(inputs.length);
        for (View v : inputs) {
            InputValidator validator = validators.get(v.getId());
            if (validator != null) {
                Observable<Boolean> isValid = validator.getValidationResults()
                        .map(BaseSignInRegisterFragment::isValidResult);
                validityObservables.add(isValid);
                validator.setActive(false);
            } else {
                // A field without a validator is only logged and drops out of the combined
                // validity.
                timber.log.Timber.w("validator for field %s not set!", v.getResources().getResourceName(v.getId()));
            }

        }

        // combineLatest emits nothing until every listed stream has emitted once; an empty list
        // completes without emitting.
        return Observable.combineLatest(validityObservables, BooleanArraysKt::allTrue);
    }

    /**
     * Nothing is registered when the layout has no EditText; a second validator for the same
     * layout id replaces the earlier map entry.
     */
    private void attachValidator(TextInputLayout inputLayout, InputValidator validator) {
        EditText editText = inputLayout.getEditText();
        if (editText != null) {
            editText.addTextChangedListener(validator);
            validators.put(inputLayout.getId(), validator);
        }
    }

    /**
     * Every validator runs first and only then are results checked, so all fields show their state
     * instead of stopping at the first invalid one.
     */
    private boolean validateAll() {
        for (InputValidator validator : validators.values()) {
            validator.validateNow();
        }

        for (InputValidator validator : validators.values()) {
            if (!validator.isValid()) {
                return false;
            }
        }

        return true;
    }

    // endregion


    @Override
    public void showUserBasicData(UserBasicData userBasicData) {
        // The map is cleared because setupRegisterMode attaches the validators again; the social
        // account data must be present or the provider lookup fails.
        validators.clear();

        this.userBasicData = userBasicData;

        String provider = userBasicData.getSocialMediaAccountData().getType();
        // The event name is the provider type plus a suffix, so a type of GOOGLE logs
        // GOOGLE_SHOW_REGISTER.
        Analytics.logEvent(AnalyticsCategory.SOCIAL_LOGIN, provider + "_SHOW_REGISTER");

        isSocialLoginCompletion = true;

        setupRegisterMode(binding.requireBinding());
    }

    @Override
    public void postAction(Action action) {
        // The dialog callback runs the action through runAction, which catches any exception it
        // throws.
        AlertDialogs.buildDialog(requireContext(), getString(Strings.error_title),
                getString(Strings.confirm_action_message),
                (dialog, which) -> runAction(action, dialog, which));
    }

    @Override
    public void onLoginSuccess(UserData userData) {
    }

    @Override
    public void showError(String message) {
        // Logged with the GOOGLE_ERROR label whatever the message is.
        AlertDialogs.buildDialog(getContext(), getString(Strings.error_title), message, null);
        Analytics.logEventWithLabel(AnalyticsCategory.SOCIAL_LOGIN, "GOOGLE_ERROR",
                message);
    }

    @Override
    public void showEmailRequired() {
        AlertDialogs.buildDialog(getContext(), getString(Strings.email_required_title), getString(Strings.email_required_message), null);
    }

    @Override
    public void onSignupSucceeded() {
        finishOrNavigateHome();
    }

    @Override
    public void showBackendError(BackendError backendError) {
        // Returns early when the fragment is no longer attached, since the dialogs need a context.
        Context context = getContext();

        if (context == null) {
            return;
        }

        SignInFormBinding binding = this.binding.requireBinding();

        // Both submit buttons are re-enabled so the user can retry after any backend error.
        binding.firstButton.setEnabled(true);
        binding.submitButton.setEnabled(true);

        // HTTP 423 shows an account-locked dialog with the server's text, or the default message
        // when the server sent none; all other errors go to BackendErrorDialog.
        if (backendError.getHttpCode() == 423) {
            String errorText = backendError.getErrorText();
            if (errorText == null) {
                errorText = context.getString(Strings.account_locked_message);
            }
            AlertDialogs.buildDialog(context, context.getString(Strings.account_locked_title), errorText, null);
        } else {
            BackendErrorDialog.show(context, backendError);
        }
    }

    @Override
    public void showUnknownError() {
        binding.requireBinding().submitButton.setEnabled(true);
        AlertDialogs.showMessage(getContext());
    }

    @Override
    public void onSocialRegisterSuccess(UserData userData) {
    }

    /**
     * Passes an incoming redirect URI on to the helper's Amazon handling.
     */
    public void handleUri(Uri uri) {
        socialLoginHelper.handleAmazonRedirect(uri);
    }

    @Override
    public void showProgress() {
        // The dialog is created lazily on first use and reused after that.
        if (progressDialog == null) {
            progressDialog = new ProgressDialogHolder(requireContext());
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showEmailNotVerified(UserData userData) {
        // The activity ends with result code 420 and the email in EXTRA_EMAIL.
        Intent data = new Intent().putExtra(Intent.EXTRA_EMAIL, userData.getEmail());
        Activity activity = requireActivity();
        activity.setResult(420, data);
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the social helper first; only the location request is handled here.
        socialLoginHelper.handleActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_ENABLE_LOCATION && resultCode == Activity.RESULT_OK) {
            finishOrNavigateHome();
        }
    }

    @Override
    public void showLoginError(String message) {
        // A null or empty message falls back to the default text; the event is logged with the
        // FACEBOOK_ERROR label.
        if (TextUtils.isEmpty(message)) {
            message = getString(Strings.login_failed_message);
        }
        AlertDialogs.buildDialog(getContext(), getString(Strings.error_title), message, null);
        Analytics.logEventWithLabel(AnalyticsCategory.SOCIAL_LOGIN, "FACEBOOK_ERROR",
                message);
    }

    @Override
    public void onRegistrationSuccess(UserData user) {
        // When verification is required and the number is not yet verified, its international form
        // is cached before leaving; this branch needs a phone number on the user, otherwise the
        // activity just finishes with RESULT_OK.
        Analytics.trackAdjustEvent(BrandingRepository.getInstance().getActionUrl(AdjustAction.REGISTER_PAYMENT_ACCOUNT));

        boolean needsPhoneVerification = brandingData.getVerifyMobileNumber();
        boolean isPhoneNumberVerified = user.isPhoneNumberVerified();
        binding.requireBinding().submitButton.setEnabled(true);
        if (needsPhoneVerification && !isPhoneNumberVerified) {
            AppComponent.from(requireContext()).userCache()
                    .setPhoneNumber(user.getUserPhoneNumber().toInternationalString());
            finishOrNavigateHome();

        } else {
            finishWithResult(requireActivity());
        }
    }

    @Override
    public void saveUser(UserData userData) {
        binding.requireBinding().submitButton.setEnabled(true);
        // Without required verification it leaves at once; otherwise it flags the registration as
        // submitted so later submits use RegistrationHelper.
        if (!brandingData.getVerifyMobileNumber()) {
            finishOrNavigateHome();
            return;
        }

        this.hasSubmittedRegistration = true;

        // The phone number is cached when there was no argument user data, or when that data
        // reports a verified phone; for example hasUserData true with any other condition skips
        // the cache.
        if (!hasUserData || (userBasicData != null
                && userBasicData.getCondition() != null
                && userBasicData.getCondition() == UserStatus.PHONE_NUMBER_VERIFIED)) {
            AppComponent.from(requireContext()).userCache()
                    .setPhoneNumber(userData.getUserPhoneNumber().toInternationalString());
        }
        finishOrNavigateHome();
    }

    @Override
    public void onUserRegistered(UserData userData) {
        finishOrNavigateHome();
    }

    /**
     * An exception thrown by the action is printed and swallowed, so the dialog never fails.
     */
    private static void runAction(Action action, DialogInterface dialog, int which) {
        try {
            action.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setupFragment calls this up to three times and picks the mode from the results.
     */
    protected abstract int getFragmentType();

    /**
     * The check compares identity with the Valid singleton, so any other result counts as invalid.
     */
    private static Boolean isValidResult(ValidationResult it) {
        return it == ValidationResult.Valid.INSTANCE ? Boolean.TRUE : Boolean.FALSE;
    }

    private void openMapsActivity(FragmentActivity activity) {
        // Records a non-fatal report, opens the maps screen in a new cleared task, and finishes
        // every activity of this task.
        FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("No calling activity detected"));
        Intent intent = MapsActivity.createIntent(activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        androidx.core.app.ActivityCompat.finishAffinity(activity);
    }

    private void setTextIfNotEmpty(String text, EditText editText) {
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
            // The cursor moves to the end of the inserted text.
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Each field is paired with the same session value that saveFormState writes, so both methods
     * must keep the same pairs.
     */
    private void prefillFields(SignInFormBinding binding) {
        setTextIfNotEmpty(sessionData.getFirstName(), binding.passwordInput);
        setTextIfNotEmpty(sessionData.getLastName(), binding.nameInput);
        setTextIfNotEmpty(sessionData.getPhoneNumber(), binding.addressInput);
        setTextIfNotEmpty(sessionData.getEmail(), binding.codeInput);
        setTextIfNotEmpty(sessionData.getStreet(), binding.dateInput);
    }

    private void finishWithResult(FragmentActivity activity) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * Called on every register-form validity emission, which keeps the session copy current while
     * the user types.
     */
    private void saveFormState() {
        SignInFormBinding formBinding = binding.requireBinding();

        sessionData.setFirstName(formBinding.passwordInput.getText().toString());
        sessionData.setLastName(formBinding.nameInput.getText().toString());
        sessionData.setPhoneNumber(formBinding.addressInput.getText().toString());
        sessionData.setEmail(formBinding.codeInput.getText().toString());
        sessionData.setStreet(formBinding.dateInput.getText().toString());
        sessionData.setCallingCode(viewModel.getSelectedCallingCode());
    }

    private void finishOrNavigateHome() {
        FragmentActivity activity = requireActivity();
        // getCallingActivity is null unless the activity was started for a result, so a root
        // activity or one started without a result goes to the maps screen; otherwise it returns
        // RESULT_OK to the caller.
        if (activity.isTaskRoot() || activity.getCallingActivity() == null) {
            openMapsActivity(activity);
        } else {
            finishWithResult(activity);
        }
    }

    @Nullable
    private CodeSelection resolveInitialCallingCode() {
        CallingCode cached = SessionData.getInstance().getCallingCode();
        if (cached != null) {
            return new CodeSelection.CallingCode(cached);
        }

        if (isProfileCompletion && user != null && user.getUserPhoneNumber() != null) {
            Integer userCalling = user.getUserPhoneNumber().getCallingCodeAsInt();

            if (userCalling != null) {
                return new CodeSelection.CallingCode(
                        CallingCode.Companion.of(userCalling)
                );
            }
        }

        CountryCode locale = LocaleExtensionsKt.getCountry(requireContext());

        if (locale instanceof CountryCode2) {
            return new CodeSelection.CountryCode((CountryCode2) locale);
        }

        return null;
    }

    private void prefillPhoneFromUser(SignInFormBinding binding) {
        // Hides the address section, copies the social email, and flags an empty phone field right
        // away.
        binding.addressLayout.setVisibility(View.GONE);
        binding.codeInput.setText(userBasicData != null ? userBasicData.getEmail() : "");
        if (binding.addressInput.length() == 0) {
            binding.addressInput.setError(getString(Strings.error_field_required));
        }
    }

    private void hideSocialButtons(SignInFormBinding binding) {
        binding.bottomSection.flexContainer.setVisibility(View.GONE);
        binding.topSection.container.setVisibility(View.GONE);
    }

    /**
     * True when a user exists and any of phone number, last name or first name is non-empty; for
     * example a user with only a first name qualifies.
     */
    private boolean hasPrefillData() {
        return user != null &&
                (user.getUserPhoneNumber() != null && !TextUtils.isEmpty(user.getUserPhoneNumber().getNumber())
                        || !TextUtils.isEmpty(user.getLastName())
                        || !TextUtils.isEmpty(user.getFirstName()));
    }

    // region listeners
    private void onCallingCodeSelected(NormeVioResult result) {
        // A null result leaves the current selection unchanged.
        if (result == null) {
            return;
        }
        viewModel.selectCallingCodeInfo(result.getCallingCodeInfo());
    }

    private void onForgotPasswordClick(View view) {
        SignInFormBinding binding = this.binding.requireBinding();
        // Fallback chain: the loaded user's email, then the sign-in email field, then the register
        // email field; the reset screen may still get an empty string.
        String emailAddress = user != null ? user.getEmail() : "";
        if (TextUtils.isEmpty(emailAddress)) {
            emailAddress = binding.emailInput.getText().toString();
        }

        if (TextUtils.isEmpty(emailAddress)) {
            emailAddress = binding.codeInput.getText().toString();
        }

        startActivity(ResetPasswordActivity.createIntent(requireContext(), emailAddress));
    }

    private void onSwitchToSignInClick(View view) {
        // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's pending result target to the new one,
        // so the original caller still gets the final result.
        Intent intent = RegisterSignInActivity.createActivityIntent(requireContext())
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        requireActivity().finish();
        startActivity(intent);
    }

    /**
     * Returns Unit because the helper takes it as a Kotlin function; a null message makes
     * showLoginError use its default text.
     */
    private Unit onSocialLoginFailed() {
        showLoginError(null);
        return Unit.INSTANCE;
    }

    private void onFacebookLoginClick(View view) {
        Analytics.logEvent(AnalyticsCategory.SOCIAL_LOGIN, "FACEBOOK" + "_CLICK");
        socialLoginHelper.loginWithFacebookFragment(this);
    }

    private void onGoogleLoginClick(View view) {
        Analytics.logEvent(AnalyticsCategory.SOCIAL_LOGIN, "GOOGLE" + "_CLICK");
        socialLoginHelper.loginWithGoogle();
    }

    /**
     * An Amazon failure shows the generic error and re-enables the submit button.
     */
    private Unit onAmazonLoginFailed() {
        showUnknownError();
        return Unit.INSTANCE;
    }

    private void onAmazonLoginClick(View view) {
        Analytics.logEvent(AnalyticsCategory.SOCIAL_LOGIN, "AMAZON" + "_CLICK");
        socialLoginHelper.loginWithAmazon(this::onAmazonLoginFailed);
    }

    private void onPhoneCodeClick(View phoneView) {
        // The picker opens with the current selection, which may be null.
        countryCodeLauncher.launch(viewModel.getSelectedCallingCode());
    }

    private void showCallingCode(NumberLookupResult pattern) {
        TextView phoneView = binding.requireBinding().titleText;
        // Three string resources cover the none, selected and detected states of the lookup
        // result.
        phoneView.setText(TextResolverKt.resolveText(
                pattern,
                phoneView.getContext(),
                Strings.calling_code_none,
                Strings.calling_code_selected,
                Strings.calling_code_detected
        ));
    }

    private void onInvalidSubmitClick(View it) {
        SignInFormBinding binding = this.binding.requireBinding();
        // set the texts again so that the validators run
        binding.passwordInput.setText(binding.passwordInput.getText());
        binding.nameInput.setText(binding.nameInput.getText());
        binding.addressInput.setText(binding.addressInput.getText());
        // codeInput and dateInput are re-set only for the payment register type.
        if (brandingData.isPaymentRegisterType()) {
            binding.codeInput.setText(binding.codeInput.getText());
            binding.dateInput.setText(binding.dateInput.getText());
        }
        binding.phoneInput.setText(binding.phoneInput.getText());

        int titleResId = Strings.invalid_fields_title;
        int messageResId = Strings.invalid_fields_message;
        // When every field validator passes, the dialog blames the missing calling code or reports
        // the registration as incomplete; when any fails it reports invalid fields and scrolls to
        // the top.
        if (validateAll()) {
            if (viewModel.hasSelectedCallingCode()) {
                titleResId = Strings.register_incomplete_title;
                messageResId = Strings.register_incomplete_message;
            } else {
                titleResId = Strings.calling_code_missing_title;
                messageResId = Strings.calling_code_missing_message;
            }
        } else {
            // scroll to the top
            binding.scrollView.smoothScrollTo(0, 0);
        }

        new AlertDialog.Builder(requireContext())
                .setTitle(titleResId)
                .setMessage(messageResId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Lets only focus-gained events through.
     */
    private static boolean isTrue(Boolean focused) {
        return focused;
    }

    /**
     * The focus flag is ignored; the email field itself is emitted.
     */
    private TextInputEditText getEmailField(Boolean focused) {
        return binding.requireBinding().emailInput;
    }

    private static boolean isTrueValue(Boolean focused) {
        return focused;
    }

    private TextInputEditText getPasswordField(Boolean focused) {
        return binding.requireBinding().phoneInput;
    }

    /**
     * A one-time listener is added; it removes itself after the next layout change.
     */
    private void scrollWhenLayoutChanges(TextInputEditText it) {
        binding.requireBinding().scrollView.addOnLayoutChangeListener(
                new ScrollOnLayoutChangeListener(
                        this,
                        it
                )
        );
    }

    private void setSubmitEnabled(Boolean isValid) {
        binding.requireBinding().firstButton.setEnabled(isValid);
    }

    /**
     * IME_ACTION_SEND is consumed even when the button is disabled, so the keyboard does not run
     * its default action; the click fires only when the button is enabled.
     */
    private boolean onEditorDone(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            SignInFormBinding binding = this.binding.requireBinding();
            if (binding.firstButton.isEnabled()) {
                KeyboardUtils.hideKeyboard(v);
                binding.firstButton.callOnClick();
            }
            return true;
        }
        return false;
    }

    /**
     * The value is ignored; each emission saves the form.
     */
    private void onFormValidChanged(Boolean isFormValid) {
        saveFormState();
    }

    private void setFormValid(Boolean isFormValid) {
        binding.requireBinding().submitButton.setValid(isFormValid);
    }
    // endregion
}
