/*
 * Supplies PasswordCheckPrefs by taking SharedPreferences from a Provider on each get call, so
 * every call builds a new instance.
 */
package app.login;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesProvider_Factory implements Factory<PasswordCheckPrefs> {
    private final Provider<SharedPreferences> provider;

    public PreferencesProvider_Factory(Provider<SharedPreferences> provider) {
        this.provider = provider;
    }

    @Override
    public PasswordCheckPrefs get() {
        return newInstance(provider.get());
    }

    public static PreferencesProvider_Factory create(Provider<SharedPreferences> provider) {
        return new PreferencesProvider_Factory(provider);
    }

    /**
     * Builds the prefs directly from given preferences, without going through a Provider.
     */
    public static PasswordCheckPrefs newInstance(SharedPreferences preferences) {
        return new PasswordCheckPrefs(preferences);
    }
}
