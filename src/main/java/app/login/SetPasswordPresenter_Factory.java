package app.login;

import api.ApiService;

import eu.syrelio.features.login.password.set.SetPasswordPresenter;

import javax.inject.Provider;

/**
 * Creates a presenter for a given view, with the prefs and API service drawn from providers.
 */
public final class SetPasswordPresenter_Factory {
    private final Provider<PasswordCheckPrefs> presenterProvider;
    private final Provider<ApiService> sessionProvider;

    public SetPasswordPresenter_Factory(Provider<PasswordCheckPrefs> presenterProvider, Provider<ApiService> sessionProvider) {
        this.presenterProvider = presenterProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Fresh prefs and API instances are fetched from the providers on each call.
     */
    public SetPasswordPresenter get(PasswordResetCallback view) {
        return providePresenter(view, presenterProvider.get(), sessionProvider.get());
    }

    public static SetPasswordPresenter_Factory create(Provider<PasswordCheckPrefs> presenterProvider, Provider<ApiService> sessionProvider) {
        return new SetPasswordPresenter_Factory(presenterProvider, sessionProvider);
    }

    public static SetPasswordPresenter providePresenter(PasswordResetCallback view, PasswordCheckPrefs passwordStorage, ApiService apiService) {
        return new SetPasswordPresenter(view, passwordStorage, apiService);
    }
}
