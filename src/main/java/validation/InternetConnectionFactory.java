/*
 * Dagger factory that builds a new InternetConnection each time get() is called, using the Context
 * that the provider returns at that moment. The static provideInternetConnection lets callers
 * build one directly from a Context.
 */
package validation;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InternetConnectionFactory implements Factory<InternetConnection> {
    private final Provider<Context> contextProvider;

    public InternetConnectionFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static InternetConnectionFactory create(Provider<Context> provider) {
        return new InternetConnectionFactory(provider);
    }

    public static InternetConnection provideInternetConnection(Context context) {
        return new InternetConnection(context);
    }

    @Override
    public InternetConnection get() {
        return provideInternetConnection(this.contextProvider.get());
    }
}
