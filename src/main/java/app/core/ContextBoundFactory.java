/*
 * Dagger factory that builds a new NotificationChannels from the Context its provider supplies;
 * the static newInstance builds one from a Context directly, without a provider.
 */
package app.core;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextBoundFactory implements Factory<NotificationChannels> {
    private final javax.inject.Provider<Context> contextProvider;

    public ContextBoundFactory(javax.inject.Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ContextBoundFactory create(javax.inject.Provider<Context> provider) {
        return new ContextBoundFactory(provider);
    }

    public static NotificationChannels newInstance(Context context) {
        return new NotificationChannels(context);
    }

    @Override
    public NotificationChannels get() {
        // The Context is pulled from the provider at each call, so every get() returns a separate
        // instance and nothing is held here.
        return newInstance(this.contextProvider.get());
    }
}
