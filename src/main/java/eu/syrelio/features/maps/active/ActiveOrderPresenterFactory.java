package eu.syrelio.features.maps.active;

import javax.inject.Provider;

import app.dialogs.actions.DialogKeyRegistry;

import dagger.internal.Factory;

import api.ApiService;

import app.order.active.ActiveOrderStore;

/**
 * Provider-based factory that builds a new ActiveOrderViewModel on each get().
 */
public final class ActiveOrderPresenterFactory implements Factory<ActiveOrderViewModel> {
    private final Provider<ActiveOrderStore> repositoryProvider;
    private final Provider<DialogKeyRegistry> settingsProvider;
    private final Provider<ApiService> preferencesProvider;

    public ActiveOrderPresenterFactory(Provider<ActiveOrderStore> provider, Provider<DialogKeyRegistry> provider2, Provider<ApiService> provider3) {
        this.repositoryProvider = provider;
        this.settingsProvider = provider2;
        this.preferencesProvider = provider3;
    }

    @Override
    public ActiveOrderViewModel get() {
        // Each call pulls fresh values from the three providers, so scoping depends on how those
        // providers are bound.
        return newInstance(this.repositoryProvider.get(), this.settingsProvider.get(), this.preferencesProvider.get());
    }

    public static ActiveOrderPresenterFactory create(Provider<ActiveOrderStore> repositoryProvider, Provider<DialogKeyRegistry> settingsProvider, Provider<ApiService> preferencesProvider) {
        return new ActiveOrderPresenterFactory(repositoryProvider, settingsProvider, preferencesProvider);
    }

    /**
     * Argument order must match the ActiveOrderViewModel constructor: store, dialog key registry,
     * then API service.
     */
    public static ActiveOrderViewModel newInstance(ActiveOrderStore activeOrderRepository, DialogKeyRegistry dialogSettings, ApiService appPreferences) {
        return new ActiveOrderViewModel(activeOrderRepository, dialogSettings, appPreferences);
    }
}
