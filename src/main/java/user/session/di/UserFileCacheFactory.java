/*
 * Supplies a per-user FileCacheFactory. Each get() resolves the Context, the user id and a cache
 * factory factory. NetworkModule.provideFileCache then builds a FileCacheFactory whose directory,
 * inside the app cache directory, is named after the user id. Preconditions.checkNotNull makes a
 * null result throw.
 */
package user.session.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserFileCacheFactory implements Factory<cache.FileCacheFactory> {
    private final NetworkModule module;
    private final Provider<Context> contextProvider;
    /**
     * The user id picks the directory, so the same id leads to the same directory under the app
     * cache dir.
     */
    private final Provider<String> userIdProvider;
    private final Provider<cache.FileCacheFactory.Factory> fileCacheFactoryFactoryProvider;

    public UserFileCacheFactory(NetworkModule module, Provider<Context> contextProvider, Provider<String> userIdProvider, Provider<cache.FileCacheFactory.Factory> fileCacheFactoryFactoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userIdProvider = userIdProvider;
        this.fileCacheFactoryFactoryProvider = fileCacheFactoryFactoryProvider;
    }

    public static UserFileCacheFactory create(NetworkModule module, Provider<Context> contextProvider, Provider<String> userIdProvider, Provider<cache.FileCacheFactory.Factory> fileCacheFactoryFactoryProvider) {
        return new UserFileCacheFactory(module, contextProvider, userIdProvider, fileCacheFactoryFactoryProvider);
    }

    public static cache.FileCacheFactory provideFileCache(NetworkModule module, Context context, String userId, cache.FileCacheFactory.Factory fileCacheFactoryFactory) {
        return Preconditions.checkNotNull(module.provideFileCache(context, userId, fileCacheFactoryFactory));
    }

    @Override
    public cache.FileCacheFactory get() {
        // All three providers are resolved on every call; nothing is cached here.
        return provideFileCache(this.module, this.contextProvider.get(), this.userIdProvider.get(), this.fileCacheFactoryFactoryProvider.get());
    }
}
