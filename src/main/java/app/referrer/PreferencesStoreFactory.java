/*
 * Dagger factory that builds an InstallReferrerStore from a Context and a SharedPreferences
 * instance.
 */
package app.referrer;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesStoreFactory implements Factory<InstallReferrerStore> {
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public PreferencesStoreFactory(Provider<Context> provider, Provider<SharedPreferences> provider2) {
        contextProvider = provider;
        preferencesProvider = provider2;
    }

    public static PreferencesStoreFactory of(Provider<Context> provider, Provider<SharedPreferences> provider2) {
        return new PreferencesStoreFactory(provider, provider2);
    }

    public static InstallReferrerStore create(Context context, SharedPreferences sharedPreferences) {
        return new InstallReferrerStore(context, sharedPreferences);
    }

    @Override // javax.inject.Provider
    public InstallReferrerStore get() {
        // Both providers are queried on every get, context first, and a new store is built each
        // time. of only wraps the providers, and create skips them for callers that already hold
        // both values.
        return create(this.contextProvider.get(), this.preferencesProvider.get());
    }
}
