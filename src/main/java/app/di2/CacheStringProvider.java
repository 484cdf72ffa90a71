/*
 * Supplies a Cache<String> that NetworkModule.provideInstallationIdCache builds from a
 * FileCacheFactory. Each get() fetches the factory from its Provider, calls the module through the
 * static provideCacheString, and throws NullPointerException if the module returns null.
 */
package app.di2;

import cache.Cache;
import cache.FileCacheFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheStringProvider implements Factory<Cache<String>> {
    private final NetworkModule module;
    private final Provider<FileCacheFactory> fileCacheFactoryProvider;

    public CacheStringProvider(NetworkModule module, Provider<FileCacheFactory> fileCacheFactoryProvider) {
        this.module = module;
        this.fileCacheFactoryProvider = fileCacheFactoryProvider;
    }

    @Override
    public Cache<String> get() {
        return provideCacheString(module, fileCacheFactoryProvider.get());
    }

    public static CacheStringProvider create(NetworkModule module, Provider<FileCacheFactory> fileCacheFactoryProvider) {
        return new CacheStringProvider(module, fileCacheFactoryProvider);
    }

    public static Cache<String> provideCacheString(NetworkModule instance,
                                                   FileCacheFactory fileCacheFactory) {
        // The String type alone does not say what is cached; what this cache holds is decided by
        // provideInstallationIdCache.
        return Preconditions.checkNotNullFromProvides(instance.provideInstallationIdCache(fileCacheFactory));
    }
}
