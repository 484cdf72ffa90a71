/*
 * Adapts a SignInFactory to the SocialSignInHelper.SocialSignInFactory interface by forwarding
 * each create call, with all four arguments unchanged, to the wrapped factory. createProvider
 * wraps a single adapter in a Dagger InstanceFactory, so every get on that provider returns the
 * same adapter instance.
 */
package eu.syrelio.features.login.signin;

import android.content.Context;

import signin.SignInFactory;

import javax.inject.Provider;

import login.LoginView;

import app.signup.view.SignupView;

import dagger.internal.InstanceFactory;

import app.login.social.SocialLoginView;

public final class SignInPresenterFactory implements SocialSignInHelper.SocialSignInFactory {

    private final SignInFactory dependency;

    SignInPresenterFactory(SignInFactory dependency) {
        this.dependency = dependency;
    }

    public static Provider<SocialSignInHelper.SocialSignInFactory> createProvider(SignInFactory dependency) {
        return InstanceFactory.create(new SignInPresenterFactory(dependency));
    }

    @Override
    public SocialSignInHelper create(Context context, LoginView view, SignupView signupView, SocialLoginView socialLoginView) {
        return dependency.provide(context, view, signupView, socialLoginView);
    }
}
