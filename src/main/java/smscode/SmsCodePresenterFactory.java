package smscode;

import androidx.lifecycle.SavedStateHandle;

import app.callingcode.CallingCodeRepository;

import app.core.PhoneNumberSplitter;

import dagger.internal.Factory;

import eu.syrelio.features.login.smscode.SmsCodeViewModel;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new SmsCodeViewModel on each get().
 */
public final class SmsCodePresenterFactory implements Factory<SmsCodeViewModel> {

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Despite its name, this provider supplies the PhoneNumberSplitter.
   */
  private final Provider<PhoneNumberSplitter> repositoryProvider;

  private final Provider<CallingCodeRepository> callingCodeRepositoryProvider;

  public SmsCodePresenterFactory(Provider<SavedStateHandle> savedStateHandleProvider,
                                 Provider<PhoneNumberSplitter> repositoryProvider,
                                 Provider<CallingCodeRepository> callingCodeRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.callingCodeRepositoryProvider = callingCodeRepositoryProvider;
  }

  public static SmsCodePresenterFactory create(Provider<SavedStateHandle> savedStateHandleProvider,
                                               Provider<PhoneNumberSplitter> repositoryProvider,
                                               Provider<CallingCodeRepository> callingCodeRepositoryProvider) {
    return new SmsCodePresenterFactory(
      savedStateHandleProvider,
      repositoryProvider,
      callingCodeRepositoryProvider
    );
  }

  public static SmsCodeViewModel newInstance(SavedStateHandle savedStateHandle,
                                             PhoneNumberSplitter repository,
                                             CallingCodeRepository callingCodeRepository) {
    // The argument order must match the SmsCodeViewModel constructor.
    return new SmsCodeViewModel(
      savedStateHandle,
      repository,
      callingCodeRepository
    );
  }

  @Override
  public SmsCodeViewModel get() {
    return newInstance(
      savedStateHandleProvider.get(),
      repositoryProvider.get(),
      callingCodeRepositoryProvider.get()
    );
  }
}
