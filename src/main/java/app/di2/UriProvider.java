/*
 * Supplies the base Uri that NetworkModule.provideStorageBaseUri derives from a StorageLocation.
 * Each get() resolves the StorageLocation through its Provider and calls the static provideUri,
 * which throws NullPointerException if the module returns null. Nothing is cached, so every call
 * asks the module again.
 */
package app.di2;

import android.net.Uri;

import app.prefs.StorageLocation;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UriProvider implements Factory<Uri> {
    private final NetworkModule module;

    private final Provider<StorageLocation> sourceProvider;

    public UriProvider(NetworkModule module, Provider<StorageLocation> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Uri get() {
        return provideUri(module, sourceProvider.get());
    }

    public static UriProvider create(NetworkModule module,
                                     Provider<StorageLocation> sourceProvider) {
        return new UriProvider(module, sourceProvider);
    }

    public static Uri provideUri(NetworkModule instance, StorageLocation storageLocation) {
        return Preconditions.checkNotNullFromProvides(instance.provideStorageBaseUri(storageLocation));
    }
}
