/*
 * Adapts SavedStateFactoryProvider to the SavedStateFactoryCreator interface, so injection code
 * can hand out one creator that builds a new SavedStateViewModelFactory for each owner and its
 * default arguments.
 */
package app.viewmodel;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistryOwner;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

public final class SavedStateFactoryAdapter implements SavedStateViewModelFactory.SavedStateFactoryCreator {

    public static Provider<SavedStateViewModelFactory.SavedStateFactoryCreator> provideFactory(
            SavedStateFactoryProvider savedStateFactoryProvider
    ) {
        // InstanceFactory wraps this single adapter, so every get returns the same instance, which
        // still creates fresh factories.
        return InstanceFactory.create(new SavedStateFactoryAdapter(savedStateFactoryProvider));
    }

    private final SavedStateFactoryProvider savedStateFactoryProvider;

    SavedStateFactoryAdapter(SavedStateFactoryProvider savedStateFactoryProvider) {
        this.savedStateFactoryProvider = savedStateFactoryProvider;
    }

    @Override
    public SavedStateViewModelFactory create(
            SavedStateRegistryOwner owner,
            Bundle defaultArgs
    ) {
        return savedStateFactoryProvider.createFactory(owner, defaultArgs);
    }
}
