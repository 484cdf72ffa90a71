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

    private final Provider<CallingCodeRepository> authProvider;

    private final Provider<SavedStateHandle> viewModelProvider;

    public SignInPresenterFactory(final Provider<CallingCodeRepository> authProvider, final Provider<SavedStateHandle> viewModelProvider) {
        this.authProvider = authProvider;
        this.viewModelProvider = viewModelProvider;
    }

    public static SignInPresenterFactory create(final Provider<CallingCodeRepository> authProvider, final Provider<SavedStateHandle> viewModelProvider) {
        return new SignInPresenterFactory(authProvider, viewModelProvider);
    }

    /**
     * Static entry for callers that already hold the repository and the saved state, so no
     * providers are needed.
     */
    public static NormeVioViewModel newInstance(final CallingCodeRepository callingCodesRepository, final SavedStateHandle handle) {
        return new NormeVioViewModel(callingCodesRepository, handle);
    }

    @Override
    public NormeVioViewModel get() {
        return newInstance(authProvider.get(), viewModelProvider.get());
    }
}
