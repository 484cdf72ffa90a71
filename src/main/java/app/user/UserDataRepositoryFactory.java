/*
 * Dagger factory that creates a new UserDataRepository on each get() by pulling the app, API
 * service, user cache and preferences from their providers. create builds the factory and
 * newInstance builds the repository directly from ready values, both in the same argument order.
 */
package app.user;

import api.ApiService;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.prefs.AppPreferences;
import eu.syrelio.App;

public final class UserDataRepositoryFactory implements Factory<UserDataRepository> {
    private final Provider<App> app;
    private final Provider<ApiService> apiService;
    /**
     * Despite its name, this holds the UserCache provider, which is passed third to the repository
     * constructor.
     */
    private final Provider<UserCache> userManager;
    private final Provider<AppPreferences> appPreferences;

    public UserDataRepositoryFactory(Provider<App> provider, Provider<ApiService> provider2, Provider<UserCache> provider3, Provider<AppPreferences> provider4) {
        this.app = provider;
        this.apiService = provider2;
        this.userManager = provider3;
        this.appPreferences = provider4;
    }

    public static UserDataRepositoryFactory create(Provider<App> provider, Provider<ApiService> provider2, Provider<UserCache> provider3, Provider<AppPreferences> provider4) {
        return new UserDataRepositoryFactory(provider, provider2, provider3, provider4);
    }

    public static UserDataRepository newInstance(App app, ApiService apiService, UserCache userCache, AppPreferences appPreferences) {
        return new UserDataRepository(app, apiService, userCache, appPreferences);
    }

    @Override // javax.inject.Provider
    public UserDataRepository get() {
        // Each provider is queried at call time, so a fresh repository is built per get() with
        // dependencies resolved only then.
        return newInstance(this.app.get(), this.apiService.get(), this.userManager.get(), this.appPreferences.get());
    }
}
