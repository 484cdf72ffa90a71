/*
 * Dagger factory that builds a new AssetJsonLoader on each get(). The context and Moshi providers
 * are queried on every get() call rather than at construction, so each loader receives whatever
 * instances the providers return at that moment.
 */
package asset.json;

import android.content.Context;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AssetJsonLoaderFactory implements Factory<AssetJsonLoader> {
    private final Provider<Context> contextProvider;

    private final Provider<Moshi> moshiProvider;

    public AssetJsonLoaderFactory(Provider<Context> contextProvider,
                                  Provider<Moshi> moshiProvider) {
        this.contextProvider = contextProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public AssetJsonLoader get() {
        return provideInstance(contextProvider.get(), moshiProvider.get());
    }

    /**
     * Lets code that already holds both dependencies build a loader without going through
     * providers.
     */
    public static AssetJsonLoader provideInstance(Context context, Moshi moshi) {
        return new AssetJsonLoader(context, moshi);
    }

    public static AssetJsonLoaderFactory create(Provider<Context> contextProvider,
                                                Provider<Moshi> moshiProvider) {
        return new AssetJsonLoaderFactory(contextProvider, moshiProvider);
    }
}
