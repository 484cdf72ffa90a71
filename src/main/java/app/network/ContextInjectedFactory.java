/*
 * Dagger factory for UserAgentInterceptor: get() pulls a Context from the provider on every call
 * and passes it to newInstance, so each call yields a new interceptor.
 */
package app.network;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextInjectedFactory implements Factory<UserAgentInterceptor> {
    private final javax.inject.Provider<Context> contextProvider;

    public ContextInjectedFactory(final javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextInjectedFactory create(final javax.inject.Provider<Context> contextProvider) {
        return new ContextInjectedFactory(contextProvider);
    }

    /**
     * Static construction path that bypasses the provider.
     */
    public static UserAgentInterceptor newInstance(final Context context) {
        return new UserAgentInterceptor(context);
    }

    @Override
    public UserAgentInterceptor get() {
        return newInstance(contextProvider.get());
    }
}
