package eu.syrelio.features.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.squareup.moshi.Moshi;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.processphoenix.ProcessPhoenix;

import java.util.Arrays;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.adjust.BrandingRepository;
import app.res.DaggerAppComponent;
import backend.StandInBackend;

import eu.syrelio.App;
import eu.syrelio.R;
import eu.syrelio.Screens;
import eu.syrelio.StandInApp;
import eu.syrelio.api.model.signup.SignUpData;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.features.login.password.reset.ResetPasswordActivity;
import eu.syrelio.features.login.password.set.SetPasswordActivity;
import eu.syrelio.features.login.signin.FormButton;
import eu.syrelio.features.login.signin.RegisterSignInActivity;
import eu.syrelio.features.login.smscode.SmsCodeActivity;
import eu.syrelio.features.login.welcome.WelcomeActivity;
import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.menu.debugsettings.DebugSettingsActivity;
import eu.syrelio.features.normevio.NormeVioActivity;
import eu.syrelio.features.profile.overview.ProfileActivity;
import eu.syrelio.features.settings.SettingsActivity;

import static eu.syrelio.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs, each from the screen the program opens for it, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginJobsTest.BrandedApp.class)
public class LoginJobsTest {

    /** The backend gives the shipped branding, changed to let users start without an account. */
    public static class BrandedApp extends StandInApp {
        @Override
        protected void beforeStart(backend.StandInBackend backend) {
            // The shipped branding asset is read whole and parsed into a plain map, so only
            // skip_registration differs from it.
            try (InputStream in = getAssets().open("branding/branding.json")) {
                Map<String, Object> config = new Moshi.Builder().build().adapter(Map.class).fromJson(new String(in.readAllBytes(), "UTF-8"));
                config.put("skip_registration", true);
                // Given under "config" before App.onCreate runs, so the app's first branding
                // request already gets it.
                backend.give("config", config);
            } catch (IOException e) {
                // beforeStart cannot throw the checked IOException, so it is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }
    }

    private static App app() {
        // The Robolectric application, which the class's @Config makes a BrandedApp.
        return (App) RuntimeEnvironment.getApplication();
    }

    /** An account made through the app's own sign-up call; returns its id and signs it in. */
    private static String signUp(String email, String password) {
        // A null email leaves the user data out and so makes an account without e-mail or
        // password; unlike StandInApp.signUp, no permission is granted and no app token stored.
        SignUpData data = new SignUpData();
        data.setDeviceInfo(app().getDeviceInfo());
        if (email != null) {
            UserData user = new UserData();
            user.setEmail(email);
            user.setPassword(password);
            data.setUserData(user);
        }
        // Blocks until the backend answers; login then signs the returned user in, and its id is
        // returned.
        UserData created = app().getAppComponent().accountApiService().createUser(data).blockingFirst().getUserData();
        return app().userSessionManager.login(created).userId();
    }

    private static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * setText replaces the field's text at once, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    /** Waits for a shown dialog that says the given text. */
    private static boolean dialogSays(String text) throws InterruptedException {
        // waitFor treats false as not yet, so this only ever returns true; a dialog that never
        // shows fails with waitFor's timeout.
        return waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && Screens.visibleTexts(d.getWindow().getDecorView()).contains(text)));
    }

    private static String startedActivity(Activity activity) throws InterruptedException {
        // getNextStartedActivity takes the intent off Robolectric's queue, so a second call sees
        // only later starts.
        return waitFor(() -> shadowOf(activity).getNextStartedActivity()).getComponent().getClassName();
    }

    /** The welcome screen the app opens from its launcher when nobody is signed in. */
    private static WelcomeActivity welcome() throws InterruptedException {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // With nobody signed in, the launcher start of MapsActivity starts the welcome screen.
        org.robolectric.android.controller.ActivityController<MapsActivity> map = Robolectric.buildActivity(MapsActivity.class, launcher).setup();
        Intent welcome = waitFor(() -> shadowOf(map.get()).getNextStartedActivity());
        // the map screen finished itself for the welcome screen
        map.pause().stop().destroy();
        return Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
    }

    /** The form the welcome screen opens from its button with this word. */
    private static FragmentActivity formFromWelcome(String button) throws InterruptedException {
        WelcomeActivity welcome = welcome();
        // find looks for a shown text containing the word; clickable then climbs to the view
        // holding the click listener, since the text view itself may have none.
        clickable(waitFor(() -> find(welcome.getWindow().getDecorView(), button))).performClick();
        // The form is started for a result, so it is taken from that queue, not from the plain
        // one.
        Intent form = waitFor(() -> shadowOf(welcome).getNextStartedActivityForResult()).intent;
        // Clears the rest of the welcome screen's recorded starts, so later waits on it see only
        // new ones.
        shadowOf(welcome).clearNextStartedActivities();
        // The form is built as RegisterSignInActivity whatever the word, so sign-in and
        // registration both use it.
        return Robolectric.buildActivity(RegisterSignInActivity.class, form).setup().get();
    }

    // 1
    @Test
    public void skipCreatesAnAnonymousAccountAndOpensTheMap() throws Exception {
        // the branding fetched at the first start is the one the next start begins with
        BrandingRepository.getInstance().getBrandingStream().skip(1).timeout(5, TimeUnit.SECONDS).blockingFirst();
        // The line above drops the branding stream's first value and fails if no further one comes
        // within 5 s; only then is the repository made anew from the component's factory.
        BrandingRepository.Companion.initInstance(app().getAppComponent().brandingRepositoryFactory());
        WelcomeActivity welcome = welcome();

        // This button is offered because of the skip_registration flag BrandedApp set.
        clickable(waitFor(() -> find(welcome.getWindow().getDecorView(), "Start without an account"))).performClick();

        assertEquals(MapsActivity.class.getName(), startedActivity(welcome));
        // Skipping made exactly one account at the backend.
        assertEquals(1, StandInApp.backend().accountCount());
        assertTrue(app().userSessionManager.isLoggedIn());
    }

    // 2
    @Test
    public void signInWithEmailAndPasswordAndAWrongPasswordShowsTheBackendError() throws Exception {
        signUp("anna@example.org", "secret1");
        // Logged out again so the launcher start leads to the welcome screen, while the account
        // stays at the backend.
        app().userSessionManager.logout(app().userSessionManager.requireCurrent().userId());
        FragmentActivity screen = formFromWelcome("Sign in");

        type(screen, R.id.emailInput, "anna@example.org");
        // The first attempt types a password other than the one signed up with.
        type(screen, R.id.phoneInput, "wrong12");
        // Polled, because the button may turn enabled only once the typed text is handled.
        waitFor(() -> view(screen, R.id.firstButton).isEnabled());
        view(screen, R.id.firstButton).performClick();
        assertTrue(dialogSays("Email or password is wrong"));
        // The refused attempt leaves nobody signed in.
        assertFalse(app().userSessionManager.isLoggedIn());

        // The same form is used again, now with the password signed up with.
        type(screen, R.id.phoneInput, "secret1");
        view(screen, R.id.firstButton).performClick();
        assertEquals(MapsActivity.class.getName(), startedActivity(screen));
        assertTrue(app().userSessionManager.isLoggedIn());
    }

    /**
     * Two dialing codes, each with code, iso and state, given to the backend under "dialingCodes";
     * tests call this before opening a form that lists them.
     */
    private static void giveDialingCodes() {
        Map<String, Object> at = new HashMap<>();
        at.put("code", "+43");
        at.put("iso", "AT");
        at.put("state", "Austria");
        Map<String, Object> us = new HashMap<>();
        us.put("code", "+1");
        us.put("iso", "US");
        us.put("state", "United States");
        StandInApp.backend().give("dialingCodes", Arrays.asList(at, us));
    }

    private static FragmentActivity openRegistration() throws InterruptedException {
        return formFromWelcome("Register");
    }

    // 3
    @Test
    public void registerWithNamePhoneEmailAndAcceptedTermsAfterAnEmptyNameIsRefused() throws Exception {
        giveDialingCodes();
        FragmentActivity screen = openRegistration();

        type(screen, R.id.nameInput, "Berger");
        type(screen, R.id.addressInput, "6601234567");
        type(screen, R.id.codeInput, "anna@example.org");
        type(screen, R.id.dateInput, "secret1");
        view(screen, R.id.notificationSwitch).performClick();
        view(screen, R.id.submitButton).performClick();
        // Returns once passwordLayout shows an error for the still empty passwordInput; getError
        // stays null until then.
        waitFor(() -> ((TextInputLayout) view(screen, R.id.passwordLayout)).getError());
        // The refused submit made no account.
        assertEquals(0, StandInApp.backend().accountCount());

        type(screen, R.id.passwordInput, "Anna");
        // A click on titleText starts the picker.
        view(screen, R.id.titleText).performClick();
        Intent pick = waitFor(() -> shadowOf(screen).getNextStartedActivity());
        // visible() attaches the picker's window, so its rows count as shown for find.
        Activity picker = Robolectric.buildActivity(NormeVioActivity.class, pick).setup().visible().get();
        // clickable(find(...)) stays null until the "Austria" row is shown, so waitFor polls until
        // then.
        View austria = waitFor(() -> clickable(find(picker.getWindow().getDecorView(), "Austria")));
        austria.performClick();
        // Robolectric does not hand the picker's result back by itself; it is passed to the form
        // here with the picker's own result code and intent.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Waits until the form's button reports all input valid before submitting again.
        waitFor(() -> ((FormButton) view(screen, R.id.submitButton)).isValid());
        view(screen, R.id.submitButton).performClick();

        assertEquals(MapsActivity.class.getName(), startedActivity(screen));
        assertTrue(app().userSessionManager.isLoggedIn());
        // The POST to users carries the e-mail, the name and the 43 of the picked dialing code.
        assertTrue(StandInApp.backend().requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.equals("users") && r.body.contains("anna@example.org") && r.body.contains("Berger")
                && r.body.contains("43")));
    }

    // 4
    @Test
    public void thePhoneNumberIsVerifiedWithTheSmsCode() throws Exception {
        // An account without e-mail; its id is what the backend keys the verification code by.
        String id = signUp(null, null);
        Activity screen = Robolectric.buildActivity(SmsCodeActivity.class,
                SmsCodeActivity.intentFactory.createRegistrationIntent(app(), "+436601234567")).setup().get();

        // Polled until the backend has made a code for this user.
        String code = waitFor(() -> StandInApp.backend().verificationCodeOf(id));
        // Only the code is typed; no button is pressed.
        type(screen, R.id.pinEntry, code);

        // false counts as not yet, so this polls until the screen finishes.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The code reached the backend's users/me/verify path.
        assertTrue(StandInApp.backend().requests().stream().anyMatch(r -> r.path.equals("users/me/verify")));
    }

    @Test
    public void backOnTheSmsCodeScreenOnlyLeavesItWhenRegistrationIsSkipped() throws Exception {
        signUp(null, null);
        Activity screen = Robolectric.buildActivity(SmsCodeActivity.class,
                SmsCodeActivity.intentFactory.createRegistrationIntent(app(), "+436601234567")).setup().get();

        // Back is pressed at once, before any code is typed.
        screen.onBackPressed();

        assertTrue(screen.isFinishing());
        // Back closes the screen without starting another.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    // 5
    @Test
    public void aForgottenPasswordIsResetByEmail() throws Exception {
        signUp("anna@example.org", "secret1");
        Activity screen = Robolectric.buildActivity(ResetPasswordActivity.class,
                ResetPasswordActivity.createIntent(app(), "anna@example.org")).setup().get();

        // The e-mail comes in through the intent, so only the button is pressed.
        view(screen, R.id.inputButton).performClick();

        assertTrue(dialogSays("We sent you an e-mail to reset your password."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog closes the screen.
        waitFor(screen::isFinishing);
    }

    @Test
    public void thePasswordIsSetFromTheSettings() throws Exception {
        signUp(null, null);
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Waits until the signed-in user's store holds a loaded value, so the settings screen has
        // the user before its button is pressed.
        waitFor(() -> app().userSessionManager.requireCurrent().userStore().getCurrentResult().getValue());
        view(settings, R.id.btPassword).performClick();
        Intent next = waitFor(() -> shadowOf(settings).getNextStartedActivity());
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        // with no password yet the screen says what to do; both fields are named and hide what is typed
        assertTrue(Screens.visibleTexts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.set_password_hint)));
        assertEquals("Repeat the new password", String.valueOf(((TextInputLayout) view(screen, R.id.secondInputLayout)).getHint()));
        assertTrue(((TextView) view(screen, R.id.firstEditText)).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        type(screen, R.id.firstEditText, "secret1");
        type(screen, R.id.secondEditText, "secret1");
        // The save action is a menu item, clicked through Robolectric's shadow.
        shadowOf(screen).clickMenuItem(R.id.actionSave);

        waitFor(screen::isFinishing);
        // Two equal entries are saved and the screen ends with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    // 6
    @Test
    public void theProfileShowsTheUserIsEditedAndLogsOut() throws Exception {
        signUp("anna@example.org", "secret1");
        Activity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        // Polled until the profile shows the user's e-mail, loaded from the backend.
        waitFor(() -> Screens.visibleTexts(screen.getWindow().getDecorView()).contains("anna@example.org"));

        // Given before the edit form opens, so its dialing code list has entries.
        giveDialingCodes();
        view(screen, R.id.btSetupProfile).performClick();
        // The edit form is started for a result from the profile.
        Intent edit = waitFor(() -> shadowOf(screen).getNextStartedActivityForResult()).intent;
        shadowOf(screen).clearNextStartedActivities();
        FragmentActivity form = Robolectric.buildActivity(RegisterSignInActivity.class, edit).setup().get();
        // as Android gives a screen started for a result from the profile
        shadowOf(form).setCallingActivity(screen.getComponentName());
        shadowOf(form).setIsTaskRoot(false);
        type(form, R.id.passwordInput, "Anna");
        type(form, R.id.nameInput, "Berger");
        type(form, R.id.addressInput, "6601234567");
        type(form, R.id.codeInput, "anna.berger@example.org");
        type(form, R.id.dateInput, "secret1");
        view(form, R.id.notificationSwitch).performClick();
        // Waits until all input counts as valid before submitting.
        waitFor(() -> ((FormButton) view(form, R.id.submitButton)).isValid());
        view(form, R.id.submitButton).performClick();
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The edit reached the backend as a PUT to users/me with the new name and e-mail.
        assertTrue(StandInApp.backend().requests().stream().anyMatch(r -> r.method.equals("PUT")
                && r.path.equals("users/me") && r.body.contains("Berger") && r.body.contains("anna.berger@example.org")));
        // The profile shows the changed data once it has reloaded.
        waitFor(() -> Screens.visibleTexts(screen.getWindow().getDecorView()).containsAll(Arrays.asList("Berger", "anna.berger@example.org")));

        view(screen, R.id.btLogOut).performClick();

        // Logging out starts the map screen and ends the session.
        assertEquals(MapsActivity.class.getName(), startedActivity(screen));
        assertFalse(app().userSessionManager.isLoggedIn());
    }

    @Test
    public void theAccountIsDeletedAfterThePasswordPrompt() throws Exception {
        String id = signUp("anna@example.org", "secret1");
        Activity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor(() -> Screens.visibleTexts(screen.getWindow().getDecorView()).contains("anna@example.org"));

        // vgDeleteAccount opens the password prompt.
        view(screen, R.id.vgDeleteAccount).performClick();
        // Polled until a dialog exists; the latest one is taken as the prompt.
        AlertDialog prompt = (AlertDialog) waitFor(ShadowDialog::getLatestDialog);
        assertTrue(dialogSays(screen.getString(R.string.passwordPrompt)));
        // The prompt's first EditText gets the account's password.
        findEditText(prompt.getWindow().getDecorView()).setText("secret1");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(MapsActivity.class.getName(), startedActivity(screen));
        // The account is gone from the backend and nobody is signed in.
        assertEquals(0, StandInApp.backend().accountCount());
        assertFalse(app().userSessionManager.isLoggedIn());
    }

    // 8
    @Test
    public void debugSettingsPointTheRestartedAppAtAnotherBackendAndHost() throws Exception {
        // A signed-up user on the map screen, so the navigation menu is there.
        MapsActivity map = (MapsActivity) StandInApp.userMap(StandInApp.signUp()).requireActivity();
        ((NavigationView) map.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.menuAbout, 0);
        // The menuAbout item starts DebugSettingsActivity.
        Intent next = waitFor(() -> shadowOf(map).getNextStartedActivity());
        assertEquals(DebugSettingsActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(DebugSettingsActivity.class, next).setup().get();
        // the title and a word for each field
        assertTrue(Screens.visibleTexts(screen.getWindow().getDecorView()).containsAll(Arrays.asList("About", "Headquarter", "Base URL", "Account")));
        // The hint sits on the TextInputLayout two parents above formFourthEdit.
        assertEquals("Token", String.valueOf(((TextInputLayout) view(screen, R.id.formFourthEdit).getParent().getParent()).getHint()));

        // A second backend, closed when the try block ends.
        try (StandInBackend other = StandInBackend.start()) {
            type(screen, R.id.formSecondEdit, other.baseUrl());
            type(screen, R.id.formFirstEdit, "Zentrale Nord");
            view(screen, R.id.formActionButton).performClick();
            // Saving restarts the app through ProcessPhoenix.
            assertEquals(ProcessPhoenix.class.getName(), startedActivity(screen));
            // The new base URL is stored before the restart.
            assertEquals(other.baseUrl(), app().getAppComponent().preferenceStore().getBaseUrl().toString());

            // the restarted process builds its network from the settings
            SignUpData data = new SignUpData();
            data.setDeviceInfo(app().getDeviceInfo());
            // Built from a fresh component, as the restarted process would be, so the call goes
            // out with the saved settings rather than through the running network.
            DaggerAppComponent.factory().create(app()).accountApiService().createUser(data).blockingFirst();
            assertEquals(1, other.accountCount());
            // The call reached the second backend with the entered headquarter text in its
            // MBZENTRALE header.
            assertEquals("Zentrale Nord", other.requests().get(0).header("MBZENTRALE"));
        }
    }

    /** The shown view whose text contains the given text. */
    private static View find(View v, String text) {
        // Hidden subtrees are skipped at their root, since isShown is false under a hidden parent.
        if (!v.isShown()) return null;
        // A containing match: the word "Sign in" also fits "Sign in with Google", and the first
        // shown match in depth-first order wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view itself or the nearest parent that reacts to a click. */
    private static View clickable(View v) {
        // Climbs until a view has a click listener; with none up to the root it yields null, which
        // a waitFor around it treats as not yet.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    private static TextView findEditText(View v) {
        // Depth-first; the first EditText wins, whether shown or not.
        if (v instanceof android.widget.EditText) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView found = findEditText(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // 7
    @Test
    public void googleSignInAnswersNotSignedInAndTheFormStaysUsable() throws Exception {
        FragmentActivity screen = formFromWelcome("Sign in");

        // No waitFor here: the Google button must already be shown when the form is set up.
        clickable(find(screen.getWindow().getDecorView(), "Sign in with Google")).performClick();
        Intent signIn = waitFor(() -> shadowOf(screen).getNextStartedActivityForResult()).intent;
        // The Google sign-in screen's answer is handed back as cancelled with an empty intent.
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_CANCELED, new Intent());

        assertTrue(dialogSays("Not signed in"));
        assertFalse(app().userSessionManager.isLoggedIn());
        // The form stays open after the refusal.
        assertFalse(screen.isFinishing());
        // The form's first button is still shown for another attempt.
        assertTrue(view(screen, R.id.firstButton).isShown());
    }
}
