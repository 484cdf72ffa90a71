/*
 * Dagger factory whose product is a new BlockedStateRepository. Each get call pulls one value from
 * each of the four providers and builds a new instance, so this factory caches nothing itself.
 */
package app.orderdialog;

import javax.inject.Provider;

import eu.syrelio.data.BlockedStateRepository;

import app.prefs.AppPreferences;

import com.squareup.moshi.Moshi;

import user.session.di.UserSessionManager;

import dagger.internal.Factory;

import api.AccountApiService;

public final class BookmarkCacheFactory implements Factory<BlockedStateRepository> {
    /**
     * Field names do not match their contents. primaryProvider gives AppPreferences, cacheProvider
     * gives AccountApiService, clockProvider gives UserSessionManager and settingsProvider gives
     * Moshi.
     */
    private final Provider<AppPreferences> primaryProvider;
    private final Provider<AccountApiService> cacheProvider;
    private final Provider<UserSessionManager> clockProvider;
    private final Provider<Moshi> settingsProvider;

    public BookmarkCacheFactory(Provider<AppPreferences> provider, Provider<AccountApiService> provider2, Provider<UserSessionManager> provider3, Provider<Moshi> provider4) {
        this.primaryProvider = provider;
        this.cacheProvider = provider2;
        this.clockProvider = provider3;
        this.settingsProvider = provider4;
    }

    public static BookmarkCacheFactory create(Provider<AppPreferences> provider, Provider<AccountApiService> provider2, Provider<UserSessionManager> provider3, Provider<Moshi> provider4) {
        return new BookmarkCacheFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Argument order matches the BlockedStateRepository constructor: preferences, account API,
     * session manager, Moshi.
     */
    public static BlockedStateRepository newInstance(AppPreferences appPreferences, AccountApiService accountApiService, UserSessionManager userSessionManager, Moshi adapterRegistry) {
        return new BlockedStateRepository(appPreferences, accountApiService, userSessionManager, adapterRegistry);
    }

    @Override
    public BlockedStateRepository get() {
        // Providers are read at each get call, not at construction, so their own scopes decide
        // whether dependencies are shared.
        return newInstance(this.primaryProvider.get(), this.cacheProvider.get(), this.clockProvider.get(), this.settingsProvider.get());
    }
}
