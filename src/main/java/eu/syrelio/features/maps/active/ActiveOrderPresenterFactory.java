/*
 * Builds ActiveOrderViewModel instances from three providers: the store, the dialog key registry
 * and the API service. The constructor only stores the providers. Each get() asks every provider
 * again and passes the results to newInstance, so each call yields a new view model. create wires
 * up a factory, and newInstance builds a view model from values already in hand.
 */
package eu.syrelio.features.maps.active;

import javax.inject.Provider;

import app.dialogs.actions.DialogKeyRegistry;

import dagger.internal.Factory;

import api.ApiService;

import app.order.active.ActiveOrderStore;

public final class ActiveOrderPresenterFactory implements Factory<ActiveOrderViewModel> {
    private final Provider<ActiveOrderStore> repositoryProvider;
    private final Provider<DialogKeyRegistry> dialogKeyRegistryProvider;
    private final Provider<ApiService> apiServiceProvider;

    public ActiveOrderPresenterFactory(Provider<ActiveOrderStore> repositoryProvider, Provider<DialogKeyRegistry> dialogKeyRegistryProvider, Provider<ApiService> apiServiceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dialogKeyRegistryProvider = dialogKeyRegistryProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public ActiveOrderViewModel get() {
        // The arguments are passed in the same order as the ActiveOrderViewModel constructor takes
        // them: store, registry, API service.
        return newInstance(this.repositoryProvider.get(), this.dialogKeyRegistryProvider.get(), this.apiServiceProvider.get());
    }

    public static ActiveOrderPresenterFactory create(Provider<ActiveOrderStore> repositoryProvider, Provider<DialogKeyRegistry> dialogKeyRegistryProvider, Provider<ApiService> apiServiceProvider) {
        return new ActiveOrderPresenterFactory(repositoryProvider, dialogKeyRegistryProvider, apiServiceProvider);
    }

    public static ActiveOrderViewModel newInstance(ActiveOrderStore repository, DialogKeyRegistry dialogKeyRegistry, ApiService apiService) {
        return new ActiveOrderViewModel(repository, dialogKeyRegistry, apiService);
    }
}
