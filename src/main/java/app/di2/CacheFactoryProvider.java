package app.di2;

import android.content.Context;

import cache.FileCacheFactory;
import im.a_2;
import rf.e_2;
import rf.h_2;

/**
 * Supplies the FileCacheFactory that NetworkModule builds from a Context and a
 * FileCacheFactory.Factory.
 */
public final class CacheFactoryProvider implements e_2<FileCacheFactory> {
    private final NetworkModule module;

    private final a_2<Context> contextProvider;

    private final a_2<FileCacheFactory.Factory> factoryProvider;

    public CacheFactoryProvider(NetworkModule module, a_2<Context> contextProvider,
                                a_2<FileCacheFactory.Factory> factoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public FileCacheFactory get() {
        return provideCacheFactory(module, contextProvider.get(), factoryProvider.get());
    }

    public static CacheFactoryProvider create(NetworkModule module,
                                              a_2<Context> contextProvider,
                                              a_2<FileCacheFactory.Factory> factoryProvider) {
        return new CacheFactoryProvider(module, contextProvider, factoryProvider);
    }

    /**
     * Static form, so the same wiring can be called without building a provider instance.
     */
    public static FileCacheFactory provideCacheFactory(NetworkModule instance, Context context,
                                                       FileCacheFactory.Factory factory) {
        return h_2.f(instance.provideCacheFileFactory(context, factory));
    }
}
