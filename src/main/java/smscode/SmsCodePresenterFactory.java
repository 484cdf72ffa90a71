/*
 * Dagger factory that builds SmsCodeViewModel instances from a saved-state handle, a phone number
 * splitter and a calling code repository. It holds providers rather than instances and resolves
 * all three on every get, so each call yields a new view model built from whatever instances the
 * providers hand out at that moment.
 */
package smscode;

import androidx.lifecycle.SavedStateHandle;

import app.callingcode.CallingCodeRepository;

import app.core.PhoneNumberSplitter;

import dagger.internal.Factory;

import eu.syrelio.features.login.smscode.SmsCodeViewModel;

import javax.inject.Provider;

/**
 * The produced type is SmsCodeViewModel, so injection through this factory supplies the view
 * model, not SmsCodePresenter.
 */
public final class SmsCodePresenterFactory implements Factory<SmsCodeViewModel> {

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PhoneNumberSplitter> phoneNumberSplitterProvider;

  private final Provider<CallingCodeRepository> callingCodeRepositoryProvider;

  public SmsCodePresenterFactory(Provider<SavedStateHandle> savedStateHandleProvider,
                                 Provider<PhoneNumberSplitter> phoneNumberSplitterProvider,
                                 Provider<CallingCodeRepository> callingCodeRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.phoneNumberSplitterProvider = phoneNumberSplitterProvider;
    this.callingCodeRepositoryProvider = callingCodeRepositoryProvider;
  }

  /**
   * Static creation path taking the same three providers, in the same order, as the constructor.
   */
  public static SmsCodePresenterFactory create(Provider<SavedStateHandle> savedStateHandleProvider,
                                               Provider<PhoneNumberSplitter> phoneNumberSplitterProvider,
                                               Provider<CallingCodeRepository> callingCodeRepositoryProvider) {
    return new SmsCodePresenterFactory(
      savedStateHandleProvider,
      phoneNumberSplitterProvider,
      callingCodeRepositoryProvider
    );
  }

  /**
   * Both get and direct callers go through this single construction path, passing arguments in
   * constructor order.
   */
  public static SmsCodeViewModel newInstance(SavedStateHandle savedStateHandle,
                                             PhoneNumberSplitter phoneNumberSplitter,
                                             CallingCodeRepository callingCodeRepository) {
    return new SmsCodeViewModel(
      savedStateHandle,
      phoneNumberSplitter,
      callingCodeRepository
    );
  }

  @Override
  public SmsCodeViewModel get() {
    // Each call asks every provider again before building, so no view model or dependency is held
    // between calls here.
    return newInstance(
      savedStateHandleProvider.get(),
      phoneNumberSplitterProvider.get(),
      callingCodeRepositoryProvider.get()
    );
  }
}
