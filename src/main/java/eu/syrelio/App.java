package eu.syrelio;

import android.app.Application;

import api.ApiService;

import analytics.Analytics;
import app.adjust.BrandingRepository;
import app.analytics.AnalyticsManager;
import app.core.NotificationChannels;
import app.dialogs.actions.DialogDisplayManager;
import app.injection.HasInjector;
import app.payment.PaymentSession;
import cache.Cache;
import com.squareup.moshi.Types;
import eu.syrelio.api.model.SyvaNo;
import java.util.List;
import app.res.AppComponent;
import app.res.DaggerAppComponent;
import app.res.DeviceInfoRepository;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import eu.syrelio.api.model.signup.DeviceInfo;
import eu.syrelio.features.update.UpdateChecker;
import messaging.InjectorProvider;
import messaging.MessagingComponent;
import messaging.MessagingComponentProvider;
import user.session.di.UserComponent;
import user.session.di.UserSessionManager;

/**
 * The application: builds the object graph and injects the app-wide objects at start.
 */
public class App extends Application implements HasInjector, HasAndroidInjector, MessagingComponentProvider {

    private static App instance;

    public DispatchingAndroidInjector<Object> injector;
    public AppComponent appComponent;
    public DialogDisplayManager dialogDisplayManager;
    public DeviceInfoRepository deviceInfoRepository;
    public NotificationChannels notificationChannels;
    public UpdateChecker updateChecker;
    public UserSessionManager userSessionManager;
    private final PaymentSession paymentSession = new PaymentSession();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Analytics.INSTANCE.init(this);
        AnalyticsManager.Companion.initialize(this);
        DaggerAppComponent.factory().create(this).inject(this);
        appComponent.permissionManager().register();
        BrandingRepository.Companion.initInstance(appComponent.brandingRepositoryFactory());
        dialogDisplayManager.registerCallbacks(this);
        notificationChannels.createAllChannels();
        deviceInfoRepository.loadDeviceInfo();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * The graph of the current user; throws when nobody is logged in.
     */
    public UserComponent userComponent() {
        return userSessionManager.requireCurrent();
    }

    /**
     * The payment being made: the paying screen and the method and voucher choice it opens share it.
     */
    public PaymentSession paymentService() {
        return paymentSession;
    }

    /**
     * This device as the backend knows it.
     */
    public DeviceInfo getDeviceInfo() {
        return deviceInfoRepository.getDeviceInfo();
    }

    /**
     * The backend API of the current user.
     */
    public ApiService getApiService() {
        return userComponent().authService();
    }

    /**
     * The current user's favourite drivers as last loaded.
     */
    public Cache<List<SyvaNo>> getSyvaNoStore() {
        return userComponent().fileCacheFactory().fileCacheForType("favorite_drivers.cache", Types.newParameterizedType(List.class, SyvaNo.class));
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }

    @Override
    public InjectorProvider getInjectorProvider() {
        return () -> MessagingComponent.factory().create(appComponent.pushMessagingListener());
    }
}
