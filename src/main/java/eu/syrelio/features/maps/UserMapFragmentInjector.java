/*
 * Member-injection helpers that store dependencies straight into UserMapFragment fields, one
 * static method per field. Each method only assigns, so the fields cannot be private and must be
 * set before the fragment reads them.
 */
package eu.syrelio.features.maps;

import dagger.android.DispatchingAndroidInjector;

import notifications.NotificationPermissionRequester;
import app.order.payment.GooglePayIntroducer;
import signin.PhoneNumberHolder;

public final class UserMapFragmentInjector {

    public static void injectDialogActionHandler(UserMapFragment instance, DialogActionHandler dialogActionHandler) {
        // The DialogActionHandler is stored in the field named checkDialogDataUseCase.
        instance.checkDialogDataUseCase = dialogActionHandler;
    }

    public static void injectChildInjector(UserMapFragment instance, DispatchingAndroidInjector<Object> injector) {
        instance.injector = injector;
    }

    public static void injectNotificationPermissionManager(UserMapFragment instance, NotificationPermissionRequester notificationPermissionManager) {
        instance.notificationPermissionManager = notificationPermissionManager;
    }

    public static void injectPayChecker(UserMapFragment instance, GooglePayIntroducer payChecker) {
        instance.payChecker = payChecker;
    }

    public static void injectPhoneNumberToVerifyHolder(UserMapFragment instance, PhoneNumberHolder phoneNumberToVerifyHolder) {
        instance.phoneNumberToVerifyHolder = phoneNumberToVerifyHolder;
    }
}
