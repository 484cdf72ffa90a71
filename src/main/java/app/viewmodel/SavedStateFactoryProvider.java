/*
 * Builds SavedStateViewModelFactory instances for a saved-state owner. The static create and
 * newFactory are entry points for wiring code, while createFactory fetches the component factory
 * from its provider at each call instead of once at construction.
 */
package app.viewmodel;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistryOwner;

import javax.inject.Provider;

public final class SavedStateFactoryProvider {

    private final Provider<ViewModelFactoryComponent.ComponentFactory> factoryProvider;

    public SavedStateFactoryProvider(Provider<ViewModelFactoryComponent.ComponentFactory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static SavedStateFactoryProvider create(
            Provider<ViewModelFactoryComponent.ComponentFactory> factoryProvider
    ) {
        return new SavedStateFactoryProvider(factoryProvider);
    }

    public static SavedStateViewModelFactory newFactory(
            SavedStateRegistryOwner owner,
            Bundle defaultArgs,
            ViewModelFactoryComponent.ComponentFactory subcomponentFactory
    ) {
        return new SavedStateViewModelFactory(owner, defaultArgs, subcomponentFactory);
    }

    public SavedStateViewModelFactory createFactory(
            SavedStateRegistryOwner owner,
            Bundle defaultArgs
    ) {
        // The provider is queried for every factory, so whether factories share a component
        // factory depends on that provider's scope.
        return newFactory(owner, defaultArgs, factoryProvider.get());
    }

}
