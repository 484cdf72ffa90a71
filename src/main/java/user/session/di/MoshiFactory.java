/*
 * Supplies the graph's Moshi. It takes a base Moshi and an AddressAdapter from their providers and
 * passes them to NetworkModule.provideMoshi, which returns a copy of the base with the adapter
 * added.
 */
package user.session.di;

import eu.syrelio.api.adapter.AddressAdapter;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiFactory implements Factory<Moshi> {
    private final NetworkModule module;
    private final Provider<Moshi> moshiProvider;
    private final Provider<AddressAdapter> addressAdapterProvider;

    public MoshiFactory(NetworkModule module, Provider<Moshi> moshiProvider, Provider<AddressAdapter> addressAdapterProvider) {
        this.module = module;
        this.moshiProvider = moshiProvider;
        this.addressAdapterProvider = addressAdapterProvider;
    }

    public static MoshiFactory create(NetworkModule module, Provider<Moshi> moshiProvider, Provider<AddressAdapter> addressAdapterProvider) {
        return new MoshiFactory(module, moshiProvider, addressAdapterProvider);
    }

    public static Moshi provideMoshi(NetworkModule module, Moshi moshi, AddressAdapter addressAdapter) {
        // checkNotNull throws if the module method returns null, so get() never hands out a null
        // Moshi.
        return Preconditions.checkNotNull(module.provideMoshi(moshi, addressAdapter));
    }

    @Override
    public Moshi get() {
        return provideMoshi(this.module, this.moshiProvider.get(), this.addressAdapterProvider.get());
    }
}
