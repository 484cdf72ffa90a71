package app.json;

import eu.syrelio.api.adapter.AddressAdapter;

import app.user.UserDataRepository;

/**
 * Builds a new AddressAdapter on every get(), passing the provider itself rather than a resolved
 * repository.
 */
public final class AddressAdapterProvider implements rf.e_2<AddressAdapter> {
    private final im.a_2<UserDataRepository> provider;

    public AddressAdapterProvider(im.a_2<UserDataRepository> provider) {
        this.provider = provider;
    }

    public static AddressAdapterProvider create(im.a_2<UserDataRepository> provider) {
        return new AddressAdapterProvider(provider);
    }

    public static AddressAdapter newInstance(im.a_2<UserDataRepository> dataRepo) {
        return new AddressAdapter(dataRepo);
    }

    @Override
    public AddressAdapter get() {
        return newInstance(provider);
    }
}
