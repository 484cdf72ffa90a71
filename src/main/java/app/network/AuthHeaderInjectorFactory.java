/*
 * Dagger factory that builds an ApiRequestParams from a user id string, a PreferenceStore and a
 * TokenStore, each taken from its own provider. get() resolves all three providers on every call
 * and passes the values to newInstance, so each call returns a new instance built from whatever
 * the providers supply at that moment.
 */
package app.network;

import app.prefs.PreferenceStore;
import app.prefs.TokenStore;

import dagger.internal.Factory;

public final class AuthHeaderInjectorFactory implements Factory<ApiRequestParams> {
    private final javax.inject.Provider<String> userIdProvider;

    private final javax.inject.Provider<PreferenceStore> settingsProvider;

    private final javax.inject.Provider<TokenStore> tokenStoreProvider;

    public AuthHeaderInjectorFactory(final javax.inject.Provider<String> userIdProvider, final javax.inject.Provider<PreferenceStore> settingsProvider, final javax.inject.Provider<TokenStore> tokenStoreProvider) {
        this.userIdProvider = userIdProvider;
        this.settingsProvider = settingsProvider;
        this.tokenStoreProvider = tokenStoreProvider;
    }

    public static AuthHeaderInjectorFactory create(final javax.inject.Provider<String> userIdProvider, final javax.inject.Provider<PreferenceStore> settingsProvider, final javax.inject.Provider<TokenStore> tokenStoreProvider) {
        return new AuthHeaderInjectorFactory(userIdProvider, settingsProvider, tokenStoreProvider);
    }

    /**
     * Static construction path for callers that already hold the three values; get() also goes
     * through it.
     */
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
