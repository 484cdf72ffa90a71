/*
 * Dagger factory for ViewModelFactory that holds a provider for the ViewModel provider map and one
 * for the saved-state factory creator. Each get resolves both and passes them to the
 * ViewModelFactory constructor. The static create and newInstance methods let wiring code build
 * either the factory or a ViewModelFactory directly.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import dagger.internal.Factory;

import java.util.Map;

public final class ViewModelFactoryProvider implements Factory<ViewModelFactory> {

    /**
     * Kept as a provider, so the map is resolved only when get is called, not at construction.
     */
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;
    private final Provider<SavedStateViewModelFactory.SavedStateFactoryCreator> factory;

    public ViewModelFactoryProvider(
            Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders,
            Provider<SavedStateViewModelFactory.SavedStateFactoryCreator> factory
    ) {
        this.viewModelProviders = viewModelProviders;
        this.factory = factory;
    }

    public static ViewModelFactoryProvider create(
            Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders,
            Provider<SavedStateViewModelFactory.SavedStateFactoryCreator> factory
    ) {
        return new ViewModelFactoryProvider(viewModelProviders, factory);
    }

    public static ViewModelFactory newInstance(
            Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders,
            SavedStateViewModelFactory.SavedStateFactoryCreator factory
    ) {
        return new ViewModelFactory(viewModelProviders, factory);
    }

    @Override
    public ViewModelFactory get() {
        // Builds a new ViewModelFactory on every call and queries both providers each time, so
        // their scopes decide what is shared between calls.
        return newInstance(viewModelProviders.get(), factory.get());
    }
}
