package app.res;

import app.res.AppComponent;
import app.dialogs.actions.DialogDisplayManager;
import eu.syrelio.App;
import dagger.android.DispatchingAndroidInjector;
import eu.syrelio.features.update.UpdateChecker;
import app.core.NotificationChannels;
import user.session.di.UserSessionManager;

/**
 * Assigns App fields directly, and each call overwrites the earlier value. Field names differ from
 * their types: settings holds a DialogDisplayManager, terms a DeviceInfoRepository, userStore
 * NotificationChannels, and localeHelper a UserSessionManager.
 */
public final class AppFieldInjector {
    public static void setInjector(App instance, DispatchingAndroidInjector<Object> injector) {
        instance.injector = injector;
    }

    public static void setAppComponent(App instance, AppComponent appComponent) {
        instance.appComponent = appComponent;
    }

    public static void setSettings(App instance, DialogDisplayManager settings) {
        instance.settings = settings;
    }

    public static void setTerms(App instance, DeviceInfoRepository terms) {
        instance.terms = terms;
    }

    public static void setUserStore(App instance, NotificationChannels userStore) {
        instance.userStore = userStore;
    }

    public static void setUpdateChecker(App instance, UpdateChecker updateChecker) {
        instance.updateChecker = updateChecker;
    }

    public static void setLocaleHelper(App instance, UserSessionManager localeHelper) {
        instance.localeHelper = localeHelper;
    }
}
