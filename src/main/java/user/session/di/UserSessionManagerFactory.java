/*
 * Supplies the UserSessionManager. get() resolves AppPreferences but passes the builder provider
 * itself, so the manager can request a builder for each user component it creates. Building the
 * manager restores the saved session at once, because its constructor calls restoreSession.
 */
package user.session.di;

import javax.inject.Provider;

import app.prefs.AppPreferences;

import dagger.internal.Factory;

public final class UserSessionManagerFactory implements Factory<UserSessionManager> {
    private final Provider<AppPreferences> repositoryProvider;
    private final Provider<UserComponent.UserComponentBuilder> componentBuilderProvider;

    public UserSessionManagerFactory(Provider<AppPreferences> repositoryProvider, Provider<UserComponent.UserComponentBuilder> componentBuilderProvider) {
        this.repositoryProvider = repositoryProvider;
        this.componentBuilderProvider = componentBuilderProvider;
    }

    public static UserSessionManagerFactory create(Provider<AppPreferences> repositoryProvider, Provider<UserComponent.UserComponentBuilder> componentBuilderProvider) {
        return new UserSessionManagerFactory(repositoryProvider, componentBuilderProvider);
    }

    /**
     * Static form that bypasses the factory's own providers; the preferences must already be
     * resolved.
     */
    public static UserSessionManager newInstance(AppPreferences repository, Provider<UserComponent.UserComponentBuilder> componentBuilder) {
        return new UserSessionManager(repository, componentBuilder);
    }

    @Override
    public UserSessionManager get() {
        return newInstance(this.repositoryProvider.get(), this.componentBuilderProvider);
    }
}
