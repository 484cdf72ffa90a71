/*
 * Supplies AddressAdapter instances for Dagger. Each get call builds a new adapter through
 * newInstance and hands it the UserDataRepository provider itself, not a repository taken from it,
 * so nothing is resolved when the adapter is created.
 */
package app.json;

import eu.syrelio.api.adapter.AddressAdapter;

import app.user.UserDataRepository;

public final class AddressAdapterProvider implements dagger.internal.Factory<AddressAdapter> {
    private final javax.inject.Provider<UserDataRepository> provider;

    public AddressAdapterProvider(javax.inject.Provider<UserDataRepository> provider) {
        this.provider = provider;
    }

    public static AddressAdapterProvider create(javax.inject.Provider<UserDataRepository> provider) {
        return new AddressAdapterProvider(provider);
    }

    public static AddressAdapter newInstance(javax.inject.Provider<UserDataRepository> dataRepo) {
        return new AddressAdapter(dataRepo);
    }

    @Override
    public AddressAdapter get() {
        return newInstance(provider);
    }
}
