/*
 * Dagger-style factory supplying NormeVioViewModel instances built from a CallingCodeRepository
 * and a SavedStateHandle.
 */
package signin;

import androidx.lifecycle.SavedStateHandle;

import app.callingcode.CallingCodeRepository;

import dagger.internal.Factory;

import eu.syrelio.features.login.signin.NormeVioViewModel;

import javax.inject.Provider;

/**
 * Builds a NormeVioViewModel from providers; each get() call resolves both providers
 * again and returns a new view model.
 */
public final class SignInPresenterFactory implements Factory<NormeVioViewModel> {

    private final Provider<CallingCodeRepository> callingCodeRepositoryProvider;

    private final Provider<SavedStateHandle> savedStateHandleProvider;

    public SignInPresenterFactory(final Provider<CallingCodeRepository> callingCodeRepositoryProvider, final Provider<SavedStateHandle> savedStateHandleProvider) {
        this.callingCodeRepositoryProvider = callingCodeRepositoryProvider;
        this.savedStateHandleProvider = savedStateHandleProvider;
    }

    /**
     * Static equivalent of the constructor; it only stores the providers and resolves nothing.
     */
    public static SignInPresenterFactory create(final Provider<CallingCodeRepository> callingCodeRepositoryProvider, final Provider<SavedStateHandle> savedStateHandleProvider) {
        return new SignInPresenterFactory(callingCodeRepositoryProvider, savedStateHandleProvider);
    }

    /**
     * Builds the view model from values that are already resolved, without touching any provider;
     * get() delegates here.
     */
    public static NormeVioViewModel newInstance(final CallingCodeRepository callingCodesRepository, final SavedStateHandle handle) {
        return new NormeVioViewModel(callingCodesRepository, handle);
    }

    @Override
    public NormeVioViewModel get() {
        return newInstance(callingCodeRepositoryProvider.get(), savedStateHandleProvider.get());
    }
}
