package app.network;

import android.content.Context;

import dagger.internal.Factory;

import user.session.di.UserSessionManager;

/**
 * Dependency injection factory; each get() builds a new interceptor from the current provider
 * values.
 */
public final class LogoutInterceptorFactory implements Factory<LogoutOnUnauthorizedInterceptor> {
    private final im.a_2<Context> contextProvider;

    private final im.a_2<String> userIdProvider;

    private final im.a_2<UserSessionManager> userManagerProvider;

    public LogoutInterceptorFactory(final im.a_2<Context> contextProvider, final im.a_2<String> userIdProvider, final im.a_2<UserSessionManager> userManagerProvider) {
        this.contextProvider = contextProvider;
        this.userIdProvider = userIdProvider;
        this.userManagerProvider = userManagerProvider;
    }

    public static LogoutInterceptorFactory create(final im.a_2<Context> contextProvider, final im.a_2<String> userIdProvider, final im.a_2<UserSessionManager> userManagerProvider) {
        LogoutInterceptorFactory factory = new LogoutInterceptorFactory(contextProvider, userIdProvider, userManagerProvider);
        return factory;
    }

    public static LogoutOnUnauthorizedInterceptor newInstance(final Context context, final String userId, final UserSessionManager userManager) {
        LogoutOnUnauthorizedInterceptor interceptor = new LogoutOnUnauthorizedInterceptor(context, userId, userManager);
        return interceptor;
    }

    @Override
    public LogoutOnUnauthorizedInterceptor get() {
        return newInstance(
                contextProvider.get(),
                userIdProvider.get(),
                userManagerProvider.get()
        );
    }
}
