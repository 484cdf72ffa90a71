/*
 * Builds SocialSignInHelper objects by combining a context and views supplied at call time with an
 * AccountApiService and a UserSessionManager taken from injected providers. The constructor and
 * create only store the two providers. provide resolves both providers on each call and passes
 * everything to newInstance, which constructs the helper directly.
 */
package signin;

import android.content.Context;

import app.login.social.SocialLoginView;
import app.signup.view.SignupView;

import eu.syrelio.features.login.signin.SocialSignInHelper;

import javax.inject.Provider;

import login.LoginView;

import user.session.di.UserSessionManager;

import api.AccountApiService;

public final class SignInFactory {

    private final Provider<AccountApiService> userServiceProvider;

    private final Provider<UserSessionManager> userRepositoryProvider;

    public SignInFactory(Provider<AccountApiService> userServiceProvider,
                                 Provider<UserSessionManager> userRepositoryProvider) {
        this.userServiceProvider = userServiceProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static SignInFactory create(
            Provider<AccountApiService> userServiceProvider,
            Provider<UserSessionManager> userRepositoryProvider) {
        return new SignInFactory(userServiceProvider, userRepositoryProvider);
    }

    /**
     * Static construction path that bypasses the providers, for callers that already hold the
     * service and the session manager.
     */
    public static SocialSignInHelper newInstance(
            Context context,
            LoginView loginView,
            SignupView signupView,
            SocialLoginView socialLoginView,
            AccountApiService userService,
            UserSessionManager userRepository) {
        return new SocialSignInHelper(context, loginView, signupView, socialLoginView, userService, userRepository);
    }

    /**
     * Each call takes fresh values from both providers, so whether helpers share a service or
     * session manager depends on how those providers are bound.
     */
    public SocialSignInHelper provide(Context context,
                                      LoginView loginView,
                                      SignupView signupView,
                                      SocialLoginView socialLoginView) {
        return newInstance(
                context,
                loginView,
                signupView,
                socialLoginView,
                userServiceProvider.get(),
                userRepositoryProvider.get());
    }
}
