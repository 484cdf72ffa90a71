/*
 * Supplies a String to Dagger by taking a Bundle from the injected provider and passing it to the
 * module's provideOrderId. readString is the shared step used by get and by any direct caller, and
 * it fails through checkNotNullFromProvides when the module returns null.
 */
package eu.syrelio.features.maps.rating;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BundleStringProvider implements Factory<String> {
    private final RateOrderModule reader;
    private final Provider<Bundle> bundleProvider;

    public BundleStringProvider(RateOrderModule reader, Provider<Bundle> bundleProvider) {
        this.reader = reader;
        this.bundleProvider = bundleProvider;
    }

    public static BundleStringProvider create(RateOrderModule reader, Provider<Bundle> bundleProvider) {
        return new BundleStringProvider(reader, bundleProvider);
    }

    public static String readString(RateOrderModule reader, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(reader.provideOrderId(bundle));
    }

    @Override
    public String get() {
        // A new Bundle is requested from the provider on every call, and nothing is cached between
        // calls.
        return readString(this.reader, this.bundleProvider.get());
    }
}
