/*
 * Callbacks the presenter uses to update the verification-code screen: backend or generic errors,
 * the shown phone number text, and moving on after a confirmed code.
 */
package smscode;

import eu.syrelio.api.model.BackendError;

public interface SmsCodeView {

  void showBackendError(BackendError error);

  void showUnknownError();

  void showPhoneNumber(String phoneNumber);

  void navigateToNext();
}
