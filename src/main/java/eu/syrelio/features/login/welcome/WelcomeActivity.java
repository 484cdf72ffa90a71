/*
 * Onboarding screen that pages through welcome items loaded from the branding/welcome.json asset
 * and offers three exits: the sign-in form, the register form, or a direct registration through
 * the sign-up presenter. onCreate inflates the binding, reads an optional final-navigation Intent,
 * wires views and presenters, and subscribes to the app initialization check; an
 * InitializationError starts the intent it carries. Both forms report back through
 * onActivityResult. RESULT_OK opens the final target, or the maps screen if none was given, and
 * result 420 reopens sign-in with a verified e-mail required. Presenter callbacks toggle the skip
 * button, the progress dialog and the error dialogs.
 */
package eu.syrelio.features.login.welcome;

import app.binding.OnboardingBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import welcome.DefaultWelcomePresenter;
import eu.syrelio.features.login.welcome.WelcomePagerAdapter;
import welcome.WelcomePresenter;
import welcome.WelcomeView;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.WelcomeData;
import eu.syrelio.api.model.WelcomeItem;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.common.ContrastColors;
import eu.syrelio.features.login.signin.RegisterSignInActivity;
import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.maps.initialization.InitializationError;

import app.adjust.BrandingRepository;
import app.dialogs.AlertDialogs;
import app.dialogs.BackendErrorDialog;
import app.dialogs.ProgressDialogHolder;
import app.res.AppColors;
import app.res.AppComponentKt;
import app.ui.BaseActivity;

import asset.json.AssetSource;

import origin.OriginInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.List;

import signin.SignUpActions;
import signin.SignUpFlowView;
import signin.SignUpPresenter;

public class WelcomeActivity extends BaseActivity implements WelcomeView, SignUpFlowView {

    /**
     * Shared by the register and sign-in launches, so onActivityResult handles both in one branch.
     */
    private static final int REQUEST_REGISTER_SIGN_IN = 312;

    private OnboardingBinding binding;
    private WelcomePagerAdapter pagerAdapter;
    private ProgressDialogHolder loadingDialog;

    private WelcomePresenter welcomePresenter;

    private View.OnClickListener registerClickListener;
    private View.OnClickListener registerFormClickListener;
    private SignUpActions sessionPresenter;

    /**
     * The anonymous listener reads binding and sessionPresenter only when clicked, so setupViews
     * must have assigned both before any click can arrive.
     */
    public WelcomeActivity() {
        registerFormClickListener = this::openRegisterForm;

        registerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled while registration runs. showBackendError and showUnknownError enable
                // it again, and on success saveUser leaves the screen.
                binding.skipButton.setEnabled(false);
                sessionPresenter.startRegistration();
            }
        };
    }

    private void openRegisterForm(View v) {
        Intent intent = RegisterSignInActivity.createRegisterIntent(WelcomeActivity.this);
        OriginInfo origin = App.getInstance().getAppComponent().originTracker().getOrigin();
        // With no tracked origin the extra is stored as null.
        intent.putExtra("attribute_registration", origin == null ? null : origin.value());
        startActivityForResult(intent, REQUEST_REGISTER_SIGN_IN);
    }

    private void handleError(Throwable throwable) {
        // Any other error type is ignored and the screen stays as it is.
        if (!(throwable instanceof InitializationError)) return;

        startActivity(((InitializationError) throwable).getIntent());
    }

    private void openSignInForm(final View v) {
        Intent intent = RegisterSignInActivity.createActivityIntent(WelcomeActivity.this);
        startActivityForResult(intent, REQUEST_REGISTER_SIGN_IN);
    }

    /**
     * Taken from the "final_navigation" extra in onCreate; null means openMainScreen falls back to
     * the maps screen.
     */
    private Intent finalNavigation;

    public static Intent createIntent(Context context) {
        return createIntentWithFinalNavigation(context, null);
    }

    /**
     * navigate to given target in final screen
     */
    public static Intent createIntentWithFinalNavigation(Context context, Intent intent) {
        // A null intent stores a null extra, which reads back as null and so leads to the maps
        // screen.
        return new Intent(context, WelcomeActivity.class).putExtra("final_navigation", intent);
    }


    private void openMainScreen() {
        // Finishing here means Back from the next screen does not return to onboarding.
        finish();
        startActivity(finalNavigation != null ? finalNavigation : MapsActivity.createIntent(WelcomeActivity.this));
    }


    private void setupViews() {
        pagerAdapter = new WelcomePagerAdapter(getSupportFragmentManager(), this);

        // The skip button starts registration directly, prev opens sign-in, and next opens the
        // register form.
        binding.skipButton.setOnClickListener(registerClickListener);

        int skipButtonColor = androidx.core.content.ContextCompat.getColor(this, AppColors.accent);
        // The text colour is chosen by ContrastColors from the accent colour value.
        binding.skipButton.setTextColor(ContrastColors.chooseContrastText(skipButtonColor));

        App application = (App) getApplication();
        final AssetSource itemsSource = application.getAppComponent().assets().loadAsset("branding/welcome.json", WelcomeData.class);

        welcomePresenter = new DefaultWelcomePresenter(this, BrandingRepository.getInstance(), itemsSource);
        // The third argument is passed as null on this screen.
        sessionPresenter = new SignUpPresenter(this, application, null, application.userSessionManager);

        binding.prevButton.setOnClickListener(this::openSignInForm);
        binding.nextButton.setOnClickListener(registerFormClickListener);

        // These calls report back through showItems and showButton or hideButton.
        welcomePresenter.loadItems();
        welcomePresenter.loadButton();
    }

    @Override
    public void showItems(List<WelcomeItem> items) {
        // Items are set before the adapter is attached so the pager reads a filled adapter, and
        // the indicator is bound only after the pager has its adapter.
        pagerAdapter.setWelcomeItems(items);
        binding.pager.setAdapter(pagerAdapter);
        binding.pageIndicator.setViewPager(binding.pager);
        binding.pageIndicator.setDynamicCount(true);
    }

    @Override
    public void hideButton() {
        binding.skipButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showButton() {
        binding.skipButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBackendError(BackendError error) {
        BackendErrorDialog.show(this, error);
        binding.skipButton.setEnabled(true);
    }

    @Override
    public void showUnknownError() {
        // Avoids showing a dialog on an activity that is finishing or already gone.
        if (isFinishing() || isDestroyed()) return;
        binding.skipButton.setEnabled(true);
        AlertDialogs.showMessage(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view is passed only for layout parameters (attach false); setContentView
        // attaches the root afterwards.
        binding = OnboardingBinding.inflate(getLayoutInflater(), findViewById(android.R.id.content), false);

        setContentView(binding.getRoot());

        finalNavigation = getIntent().getParcelableExtra("final_navigation");

        setupViews();

        // Success needs no action; errors go to handleError on the main thread, and the
        // subscription is kept in the activity's disposables.
        Disposable disposable = AppComponentKt.getAppComponent(this).initializer().checkInitialized(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.EMPTY_ACTION, this::handleError);
        getDisposables().add(disposable);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes go to the base class unchanged.
        if (requestCode != REQUEST_REGISTER_SIGN_IN) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // Any other result code, such as a cancel, leaves the user on this screen.
        if (resultCode == RESULT_OK) {
            openMainScreen();
        } else if (resultCode == 420) {
            // sign-in asks for a verified e-mail address
            Intent intent = RegisterSignInActivity.createActivityIntent(WelcomeActivity.this);
            // A 420 result must come with a data Intent, because it is read here without a check;
            // the returned e-mail is passed on to prefill the new sign-in.
            intent.putExtra(Intent.EXTRA_EMAIL, data.getStringExtra(Intent.EXTRA_EMAIL));
            intent.putExtra("require_verified_email", true);
            startActivityForResult(intent, REQUEST_REGISTER_SIGN_IN);
        }

    }

    @Override
    public void showProgress() {
        // Created on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialogHolder(this);
        }
        loadingDialog.show();
    }

    @Override
    public void hideProgress() {
        // Skips dismissing once the activity is destroyed.
        if (isDestroyed()) return;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void saveUser(UserData userData) {
        // The user data is not stored here; a finished registration only navigates on.
        openMainScreen();
    }

    @Override
    public void onUserRegistered(UserData userData) {
        throw new UnsupportedOperationException("not used on this screen");
    }

    @Override
    public void showEmailNotVerified(UserData userData) {
        throw new IllegalStateException("invalid state");
    }
}
