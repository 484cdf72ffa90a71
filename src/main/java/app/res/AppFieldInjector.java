/*
 * Static setters that write each dependency straight into a field of App, which lives in another
 * package, so those fields must stay public for the writes to compile. No argument is checked, so
 * a null is stored as given.
 */
package app.res;

import app.res.AppComponent;
import app.dialogs.actions.DialogDisplayManager;
import eu.syrelio.App;
import dagger.android.DispatchingAndroidInjector;
import eu.syrelio.features.update.UpdateChecker;
import app.core.NotificationChannels;
import user.session.di.UserSessionManager;

/**
 * Assigns App fields directly, and each call overwrites the earlier value.
 */
public final class AppFieldInjector {
    public static void setInjector(App instance, DispatchingAndroidInjector<Object> injector) {
        instance.injector = injector;
    }

    public static void setAppComponent(App instance, AppComponent appComponent) {
        instance.appComponent = appComponent;
    }

    /**
     * Method names don't match the type stored: setSettings stores a DialogDisplayManager,
     * setTerms a DeviceInfoRepository, setUserStore NotificationChannels and setLocaleHelper a
     * UserSessionManager.
     */
    public static void setSettings(App instance, DialogDisplayManager settings) {
        instance.dialogDisplayManager = settings;
    }

    public static void setTerms(App instance, DeviceInfoRepository terms) {
        instance.deviceInfoRepository = terms;
    }

    public static void setUserStore(App instance, NotificationChannels userStore) {
        instance.notificationChannels = userStore;
    }

    public static void setUpdateChecker(App instance, UpdateChecker updateChecker) {
        instance.updateChecker = updateChecker;
    }

    public static void setLocaleHelper(App instance, UserSessionManager localeHelper) {
        instance.userSessionManager = localeHelper;
    }
}
