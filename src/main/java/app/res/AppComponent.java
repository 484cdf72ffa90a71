/*
 * Declares what the rest of the app may take from the app-wide graph: the getters below,
 * inject(App), and a Factory that builds the graph from the App. DaggerAppComponent implements it.
 * Some getters there return memoized singletons, while others, such as assets and
 * numberFormatPresenter, build a new object per call. from(Context) reaches the existing graph
 * through AppComponentKt.getAppComponent rather than building one.
 */
package app.res;

import android.content.Context;
import app.core.NumberFormatPresenter;
import app.viewmodel.SavedStateViewModelFactory;
import signin.PhoneNumberHolder;

import api.AccountApiService;
import eu.syrelio.features.maps.order.RouteRepository;
import app.adjust.BrandingRepositoryFactory;
import asset.json.AssetJsonLoader;
import origin.OriginHolder;
import app.init.SplashInitializer;
import app.prefs.PreferenceStore;
import app.stationselect.PermissionManager;
import eu.syrelio.App;
import messaging.PushMessagingListener;

/**
 * The app-wide object graph, built once in App.onCreate.
 */
public interface AppComponent {

    SplashInitializer initializer();

    PreferenceStore preferenceStore();

    BrandingRepositoryFactory brandingRepositoryFactory();

    PushMessagingListener pushMessagingListener();

    PermissionManager permissionManager();

    OriginHolder originTracker();

    AssetJsonLoader assets();

    AccountApiService accountApiService();

    RouteRepository routeRepository();

    SavedStateViewModelFactory.SavedStateFactoryCreator viewModelFactoryProvider();

    NumberFormatPresenter numberFormatPresenter();

    PhoneNumberHolder userCache();

    void inject(App app);

    static AppComponent from(Context context) {
        return AppComponentKt.getAppComponent(context);
    }

    interface Factory {
        AppComponent create(App app);
    }
}
