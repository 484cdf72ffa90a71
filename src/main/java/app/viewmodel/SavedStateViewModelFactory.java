/*
 * Creates ViewModels whose dependencies include a SavedStateHandle. The androidx base class
 * supplies a handle for each requested key. create builds a fresh component from that handle and
 * takes the ViewModel from the component's map of providers keyed by class. The instance must be
 * of exactly the requested class.
 */
package app.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class SavedStateViewModelFactory extends AbstractSavedStateViewModelFactory {

    @FunctionalInterface
    public interface SavedStateFactoryCreator {
        SavedStateViewModelFactory create(
                SavedStateRegistryOwner owner,
                @Nullable Bundle bundle
        );
    }

    private final ViewModelFactoryComponent.ComponentFactory componentFactory;

    public SavedStateViewModelFactory(
            SavedStateRegistryOwner owner,
            @Nullable Bundle defaultArgs,
            ViewModelFactoryComponent.ComponentFactory savedStateViewModelComponentFactory
    ) {
        // The base class uses the owner and default arguments to restore saved state; defaultArgs
        // may be null.
        super(owner, defaultArgs);

        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(savedStateViewModelComponentFactory, "savedStateViewModelComponentFactory");

        this.componentFactory = savedStateViewModelComponentFactory;
    }

    @Override
    protected <VM extends ViewModel> VM create(
            String key,
            Class<VM> modelClass,
            SavedStateHandle handle
    ) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(handle, "handle");

        // A new component per ViewModel request, so each ViewModel gets the handle created for its
        // own key.
        ViewModelFactoryComponent component = componentFactory.create(handle);
        Provider<ViewModel> instanceProvider = component.viewModelProviders().get(modelClass);
        // A class missing from the map fails fast with IllegalStateException instead of returning
        // null.
        if (instanceProvider == null) {
            throw new IllegalStateException(("No ViewModel bound with key " + modelClass).toString());
        }

        ViewModel vm = instanceProvider.get();
        Intrinsics.checkNotNullExpressionValue(vm, "get(...)");

        // Exact class equality, not assignability: a provider bound under key Base that returns a
        // Sub instance fails here, which keeps the unchecked cast below sound.
        if (!Intrinsics.areEqual(vm.getClass(), modelClass)) {
            throw new IllegalStateException(
                    ("ViewModel of class "
                            + vm.getClass()
                            + " was bound with wrong class key ("
                            + modelClass
                            + ")"
                    ).toString()
            );
        }

        //noinspection unchecked
        return (VM) vm;
    }
}
