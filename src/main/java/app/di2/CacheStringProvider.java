package app.di2;

import cache.Cache;
import cache.FileCacheFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Only the static form exists here. It yields the installation-id cache.
 */
public final class CacheStringProvider implements Factory<Cache<String>> {
    /**
     * The cache is built from the given FileCacheFactory by NetworkModule.
     */
    public static Cache<String> provideCacheString(NetworkModule instance,
                                                   FileCacheFactory fileCacheFactory) {
        return Preconditions.checkNotNullFromProvides(instance.provideInstallationIdCache(fileCacheFactory));
    }
}
