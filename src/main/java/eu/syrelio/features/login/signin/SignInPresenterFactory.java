package eu.syrelio.features.login.signin;

import android.content.Context;

import signin.SignInFactory;

import im.a_2;

import login.LoginView;

import app.signup.view.SignupView;

import rf.f_2;

import app.login.social.SocialLoginView;

public final class SignInPresenterFactory implements SocialSignInHelper.SocialSignInFactory {

    private final SignInFactory dependency;

    SignInPresenterFactory(SignInFactory dependency) {
        this.dependency = dependency;
    }

    /**
     * Wraps one factory built around the given dependency; every create call on it goes to that
     * dependency.
     */
    public static a_2<SocialSignInHelper.SocialSignInFactory> createProvider(SignInFactory dependency) {
        return f_2.a(new SignInPresenterFactory(dependency));
    }

    @Override
    public SocialSignInHelper create(Context context, LoginView view, SignupView signupView, SocialLoginView socialLoginView) {
        // All four views are passed through unchanged, and the helper returned comes entirely from
        // the dependency.
        return dependency.provide(context, view, signupView, socialLoginView);
    }
}
