/*
 * Supplies a FileCacheFactory that NetworkModule.provideCacheFileFactory builds from an Android
 * Context and a FileCacheFactory.Factory. get() pulls both inputs from their Providers on every
 * call and passes them through the static provideCacheFactory, so each call invokes the module
 * again. A null result from the module is rejected with NullPointerException.
 */
package app.di2;

import android.content.Context;

import cache.FileCacheFactory;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheFactoryProvider implements Factory<FileCacheFactory> {
    private final NetworkModule module;

    private final Provider<Context> contextProvider;

    /**
     * The nested Factory type is a separate dependency from the FileCacheFactory this class
     * supplies; it is only forwarded to the module.
     */
    private final Provider<FileCacheFactory.Factory> factoryProvider;

    public CacheFactoryProvider(NetworkModule module, Provider<Context> contextProvider,
                                Provider<FileCacheFactory.Factory> factoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public FileCacheFactory get() {
        return provideCacheFactory(module, contextProvider.get(), factoryProvider.get());
    }

    public static CacheFactoryProvider create(NetworkModule module,
                                              Provider<Context> contextProvider,
                                              Provider<FileCacheFactory.Factory> factoryProvider) {
        return new CacheFactoryProvider(module, contextProvider, factoryProvider);
    }

    public static FileCacheFactory provideCacheFactory(NetworkModule instance, Context context,
                                                       FileCacheFactory.Factory factory) {
        // A null from the module becomes a NullPointerException here, so it never reaches code
        // that creates caches from the factory, such as CacheProviders.
        return Preconditions.checkNotNullFromProvides(instance.provideCacheFileFactory(context, factory));
    }
}
