/*
 * Dagger factory for LogoutOnUnauthorizedInterceptor. get() resolves the Context, user id and
 * UserSessionManager providers on every call. Each interceptor is therefore bound to the user id
 * that was current when it was created, and on a 401 it logs out that id even if another user
 * becomes active later.
 */
package app.network;

import android.content.Context;

import dagger.internal.Factory;

import user.session.di.UserSessionManager;

public final class LogoutInterceptorFactory implements Factory<LogoutOnUnauthorizedInterceptor> {
    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<String> userIdProvider;

    private final javax.inject.Provider<UserSessionManager> userManagerProvider;

    public LogoutInterceptorFactory(final javax.inject.Provider<Context> contextProvider, final javax.inject.Provider<String> userIdProvider, final javax.inject.Provider<UserSessionManager> userManagerProvider) {
        this.contextProvider = contextProvider;
        this.userIdProvider = userIdProvider;
        this.userManagerProvider = userManagerProvider;
    }

    public static LogoutInterceptorFactory create(final javax.inject.Provider<Context> contextProvider, final javax.inject.Provider<String> userIdProvider, final javax.inject.Provider<UserSessionManager> userManagerProvider) {
        return new LogoutInterceptorFactory(contextProvider, userIdProvider, userManagerProvider);
    }

    /**
     * Static path for callers that hold the three values directly; get() delegates to it.
     */
    public static LogoutOnUnauthorizedInterceptor newInstance(final Context context, final String userId, final UserSessionManager userManager) {
        return new LogoutOnUnauthorizedInterceptor(context, userId, userManager);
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
