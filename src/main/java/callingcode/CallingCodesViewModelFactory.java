/*
 * Dagger factory for CallingCodesViewModel: get() asks the provider for a repository on every call
 * and passes it to newInstance, so each call returns a new view model.
 */
package callingcode;

import app.callingcode.CallingCodeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallingCodesViewModelFactory implements Factory<CallingCodesViewModel> {

    private final Provider<CallingCodeRepository> repositoryProvider;

    public CallingCodesViewModelFactory(Provider<CallingCodeRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CallingCodesViewModel get() {
        return newInstance(this.repositoryProvider.get());
    }

    /**
     * Only wraps the given provider; no repository is fetched until get() runs.
     */
    public static CallingCodesViewModelFactory create(Provider<CallingCodeRepository> repositoryProvider) {
        return new CallingCodesViewModelFactory(repositoryProvider);
    }

    public static CallingCodesViewModel newInstance(CallingCodeRepository callingCodesRepository) {
        return new CallingCodesViewModel(callingCodesRepository);
    }
}
