/*
 * Operations a verification-code screen calls on its presenter, implemented by SmsCodePresenter.
 */
package smscode;

public interface SmsCodePresenterContract {

  void stop();

  void requestEmailVerification();

  void submitCode(String smsCode);

  void start();

  void requestSmsCode();

  void clearDisposables();

}
