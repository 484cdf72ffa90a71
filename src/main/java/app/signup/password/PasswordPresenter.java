/*
 * Drives the password step. onContinue picks the change or set screen from the user's
 * isPasswordAvailable flag. onPasswordEntered sends either a remove or a set request; on success
 * it logs the account out and then tells the view the password was saved, and on failure it hands
 * the error to the view. The view, API service, user snapshot and session manager are supplied
 * once at construction and never reassigned.
 */
package app.signup.password;

import api.ApiService;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import eu.syrelio.api.model.user.User;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import user.session.di.UserSessionManager;

public final class PasswordPresenter implements PasswordSubmitListener {
    private final ApiService apiService;
    private final AccountView view;
    private final User userData;
    private final UserSessionManager userManager;

    public PasswordPresenter(AccountView accountView, ApiService apiService, User user, UserSessionManager userSessionManager) {
        Intrinsics.checkNotNullParameter(accountView, "view");
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(user, "userData");
        Intrinsics.checkNotNullParameter(userSessionManager, "userManager");
        this.view = accountView;
        this.apiService = apiService;
        this.userData = user;
        this.userManager = userSessionManager;
    }

    @Override
    public void onContinue() {
        // The User passed in is never replaced here, so this choice reflects its state at
        // construction even after a password has been saved.
        if (this.userData.isPasswordAvailable()) {
            this.view.showChangePasswordScreen();
        } else {
            this.view.showSetPasswordScreen();
        }
    }

    @Override
    public void onPasswordEntered(String password) {
        Intrinsics.checkNotNullParameter(password, "userPassword");
        // An empty password removes it, anything else sets it
        Completable completable = (password.length() == 0 ? this.apiService.removePassword() : this.apiService.setPassword(password)).observeOn(AndroidSchedulers.mainThread());
        // Success runs onPasswordEntered$lambda$0: the logout happens before the view is notified.
        Action action = () -> onPasswordEntered$lambda$0(this);
        final class ErrorHandler extends Lambda implements Function1 {
            ErrorHandler() {
                super(1);
            }

            public final void invoke(Throwable th) {
                AccountView accountView = getView();
                // Asserts that the error delivered by the subscriber is non-null before it is
                // passed to showError.
                Intrinsics.checkNotNull(th);
                accountView.showError(th);
            }

            /**
             * This generic entry point from Function1 casts the argument and returns Unit, so the
             * class can be used as a Kotlin function value.
             */
            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }
        }
        Function1 errorHandler = new ErrorHandler();
        // Subscribing is what starts the request; the action and the error adapter are its only
        // consumers.
        completable.subscribe(action, obj -> onPasswordEntered$lambda$1(errorHandler, obj));
    }

    private static final void onPasswordEntered$lambda$0(PasswordPresenter passwordPresenter) {
        Intrinsics.checkNotNullParameter(passwordPresenter, "this$0");
        // Uses the account name from the constructor's User snapshot; onPasswordSaved is called
        // only after logout returns.
        passwordPresenter.userManager.logout(passwordPresenter.userData.getMbAccountName());
        passwordPresenter.view.onPasswordSaved();
    }

    private static final void onPasswordEntered$lambda$1(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    /**
     * ErrorHandler reaches the view through this getter.
     */
    public final AccountView getView() {
        return this.view;
    }
}
