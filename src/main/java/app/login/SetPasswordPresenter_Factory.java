/*
 * Creates SetPasswordPresenter instances from a caller-supplied PasswordResetCallback plus
 * PasswordCheckPrefs and ApiService taken from providers. Because get needs the view, the callback
 * is passed on each call while the other two dependencies are injected.
 */
package app.login;

import api.ApiService;

import eu.syrelio.features.login.password.set.SetPasswordPresenter;

import javax.inject.Provider;

public final class SetPasswordPresenter_Factory {
    private final Provider<PasswordCheckPrefs> prefsProvider;
    private final Provider<ApiService> apiServiceProvider;

    public SetPasswordPresenter_Factory(Provider<PasswordCheckPrefs> prefsProvider, Provider<ApiService> apiServiceProvider) {
        this.prefsProvider = prefsProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    /**
     * Both providers are queried on every call, so each presenter gets whatever instances they
     * return at that moment.
     */
    public SetPasswordPresenter get(PasswordResetCallback view) {
        return providePresenter(view, prefsProvider.get(), apiServiceProvider.get());
    }

    public static SetPasswordPresenter_Factory create(Provider<PasswordCheckPrefs> prefsProvider, Provider<ApiService> apiServiceProvider) {
        return new SetPasswordPresenter_Factory(prefsProvider, apiServiceProvider);
    }

    /**
     * Builds a presenter directly from ready dependencies, without the providers.
     */
    public static SetPasswordPresenter providePresenter(PasswordResetCallback view, PasswordCheckPrefs passwordStorage, ApiService apiService) {
        return new SetPasswordPresenter(view, passwordStorage, apiService);
    }
}
