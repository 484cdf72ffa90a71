/*
 * Supplies the per-user SharedPreferences. Each get() resolves a Context and the user id and calls
 * NetworkModule.provideUserPreferences, which opens a private preferences file named after that
 * id. A null result makes Preconditions.checkNotNull throw.
 */
package user.session.di;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserPreferencesFactory implements Factory<SharedPreferences> {
    private final NetworkModule module;
    private final Provider<Context> contextProvider;
    private final Provider<String> userIdProvider;

    public UserPreferencesFactory(NetworkModule module, Provider<Context> contextProvider, Provider<String> userIdProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userIdProvider = userIdProvider;
    }

    public static UserPreferencesFactory create(NetworkModule module, Provider<Context> contextProvider, Provider<String> userIdProvider) {
        return new UserPreferencesFactory(module, contextProvider, userIdProvider);
    }

    public static SharedPreferences provideUserPreferences(NetworkModule module, Context context, String userId) {
        return Preconditions.checkNotNull(module.provideUserPreferences(context, userId));
    }

    @Override
    public SharedPreferences get() {
        // Both providers are resolved on every call, so the file opened follows whatever user id
        // the provider returns at that moment.
        return provideUserPreferences(this.module, this.contextProvider.get(), this.userIdProvider.get());
    }
}
