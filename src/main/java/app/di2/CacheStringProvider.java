package app.di2;

import cache.Cache;
import cache.FileCacheFactory;
import rf.e_2;
import rf.h_2;

/**
 * Only the static form exists here. It yields the installation-id cache.
 */
public final class CacheStringProvider implements e_2<Cache<String>> {
    /**
     * The cache is built from the given FileCacheFactory by NetworkModule.
     */
    public static Cache<String> provideCacheString(NetworkModule instance,
                                                   FileCacheFactory fileCacheFactory) {
        return h_2.f(instance.provideInstallationIdCache(fileCacheFactory));
    }
}
