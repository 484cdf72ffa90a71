/*
 * Presenter for a verification-code screen that calls the verification API and pushes results to
 * the view. start subscribes to the receiver's code stream, clearing the stored code on each
 * emission and showing the emitted string; stop ends only that subscription. Request and submit
 * calls run on the io scheduler and report back on the main thread, showing a parsed backend error
 * when there is one and a generic error otherwise. Network subscriptions live in a composite that
 * clearDisposables empties, and a new submit cancels the previous one.
 */
package smscode;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.RequestVerificationData;
import eu.syrelio.api.model.signup.SubmitVerificationData;
import eu.syrelio.features.login.smscode.SmsCodeReceiver;

import analytics.Analytics;
import analytics.AnalyticsCategory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import api.ApiErrorParser;
import api.ApiService;

public class SmsCodePresenter implements SmsCodePresenterContract {

  private final ApiService verificationService;

  private final SmsCodeView view;

  private final SmsCodeReceiver interactor;

  /**
   * Starts out already disposed, so calling stop before start has nothing to end; start replaces
   * it.
   */
  private Disposable phoneNumberDisposable;

  /**
   * Holds every request and submit subscription; clear disposes them but leaves the composite
   * usable for later calls.
   */
  private final CompositeDisposable disposables;

  /**
   * Tracks only the latest submit so the next submit can cancel it.
   */
  private Disposable submitDisposable;

  public SmsCodePresenter(final SmsCodeView view,
                          final SmsCodeReceiver interactor,
                          final ApiService verificationService) {
    this.phoneNumberDisposable = Disposables.disposed();
    this.disposables = new CompositeDisposable();
    this.submitDisposable = Disposables.disposed();
    this.view = view;
    this.interactor = interactor;
    this.verificationService = verificationService;
  }

  /**
   * The emitted value is ignored; each emission only clears the receiver's stored code.
   */
  private void onNumberChanged(String phoneNumber) {
    interactor.clearCode();
  }

  /**
   * Errors that ApiErrorParser cannot map to a BackendError fall back to the generic error view.
   */
  private void onRequestError(Throwable error) {
    BackendError backendError = ApiErrorParser.toBackendError(error);
    if (backendError != null) {
      view.showBackendError(backendError);
    } else {
      view.showUnknownError();
    }
  }

  private void onSubmitSuccess() {
    Analytics.logEvent(AnalyticsCategory.COMMON, "SMS_CONFIRMED");
    view.navigateToNext();
  }

  private void onSubmitError(Throwable error) {
    BackendError backendError = ApiErrorParser.toBackendError(error);
    if (backendError != null) {
      view.showBackendError(backendError);
    } else {
      view.showUnknownError();
    }
  }

  private void requestVerification(RequestVerificationData requestData) {
    // Success does nothing (empty action), so only failures reach the view; earlier requests are
    // not cancelled, so repeated calls can run side by side.
    Disposable d = verificationService.sendVerification(requestData)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(Functions.EMPTY_ACTION,
        error -> onRequestError(error));
    disposables.add(d);
  }

  private void submitVerification(SubmitVerificationData submitData) {
    // Cancels any submit still in flight, so only the newest code's result reaches the view.
    submitDisposable.dispose();
    Disposable d = verificationService.verifyUser(submitData)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(() -> onSubmitSuccess(), error -> onSubmitError(error));
    submitDisposable = d;
    disposables.add(d);
  }

  @Override
  public void stop() {
    // Ends only the stream subscription; network calls stay in the composite until
    // clearDisposables.
    phoneNumberDisposable.dispose();
  }

  @Override
  public void requestEmailVerification() {
    RequestVerificationData requestData = new RequestVerificationData();
    requestData.setVerificationReason("EMAIL_VERIFIZIERUNG");
    requestData.setVerificationType("EMAIL");

    requestVerification(requestData);
  }

  @Override
  public void submitCode(String smsCode) {
    SubmitVerificationData submitData = new SubmitVerificationData();
    submitData.setVerificationCode(smsCode);
    submitData.setVerificationType("TELEFONNUMMER");

    submitVerification(submitData);
  }

  @Override
  public void start() {
    // doOnNext runs before the view callback, so the stored code is cleared before each value is
    // shown; with no observeOn, the view is called on whatever thread the stream emits on.
    Observable<String> item = interactor.getCodeStream().doOnNext(phoneNumber -> onNumberChanged(phoneNumber));
    phoneNumberDisposable = item.subscribe(view::showPhoneNumber);
  }

  @Override
  public void requestSmsCode() {
    Analytics.logEvent(AnalyticsCategory.COMMON, "SMS_REQUESTED");
    // The event is logged and the receiver starts listening before the request is sent, and both
    // happen even if the request then fails.
    interactor.startListening();
    RequestVerificationData requestData = new RequestVerificationData();
    requestData.setVerificationReason("TELEFONNUMMER_VERIFIZIERUNG");
    requestData.setVerificationType("SMS");

    requestVerification(requestData);
  }

  @Override
  public void clearDisposables() {
    // Disposes pending request and submit calls but leaves the code-stream subscription to stop.
    disposables.clear();
  }

}
