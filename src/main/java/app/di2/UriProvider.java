package app.di2;

import android.net.Uri;

import app.prefs.StorageLocation;
import im.a_2;
import rf.e_2;
import rf.h_2;

/**
 * Supplies the storage base Uri that NetworkModule derives from a StorageLocation.
 */
public final class UriProvider implements e_2<Uri> {
    private final NetworkModule module;

    private final a_2<StorageLocation> sourceProvider;

    public UriProvider(NetworkModule module, a_2<StorageLocation> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Uri get() {
        return provideUri(module, sourceProvider.get());
    }

    public static UriProvider create(NetworkModule module,
                                     a_2<StorageLocation> sourceProvider) {
        return new UriProvider(module, sourceProvider);
    }

    public static Uri provideUri(NetworkModule instance, StorageLocation storageLocation) {
        return h_2.f(instance.provideStorageBaseUri(storageLocation));
    }
}
