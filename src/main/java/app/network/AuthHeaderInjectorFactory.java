package app.network;

import app.prefs.PreferenceStore;
import app.prefs.TokenStore;

import dagger.internal.Factory;

/**
 * Dependency injection factory for ApiRequestParams, built from the user id, the preference store
 * and the token store.
 */
public final class AuthHeaderInjectorFactory implements Factory<ApiRequestParams> {
    private final im.a_2<String> userIdProvider;

    private final im.a_2<PreferenceStore> settingsProvider;

    private final im.a_2<TokenStore> tokenStoreProvider;

    public AuthHeaderInjectorFactory(final im.a_2<String> userIdProvider, final im.a_2<PreferenceStore> settingsProvider, final im.a_2<TokenStore> tokenStoreProvider) {
        this.userIdProvider = userIdProvider;
        this.settingsProvider = settingsProvider;
        this.tokenStoreProvider = tokenStoreProvider;
    }

    public static AuthHeaderInjectorFactory create(final im.a_2<String> userIdProvider, final im.a_2<PreferenceStore> settingsProvider, final im.a_2<TokenStore> tokenStoreProvider) {
        AuthHeaderInjectorFactory factory = new AuthHeaderInjectorFactory(userIdProvider, settingsProvider, tokenStoreProvider);
        return factory;
    }

    public static ApiRequestParams newInstance(final String userId, final PreferenceStore preferenceStore, final TokenStore tokenStore) {
        return new ApiRequestParams(userId, preferenceStore, tokenStore);
    }

    @Override
    public ApiRequestParams get() {
        return newInstance(this.userIdProvider.get(),
                this.settingsProvider.get(),
                this.tokenStoreProvider.get());
    }
}
