package app.res;

import api.AccountApiService;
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

    void inject(App app);

    interface Factory {
        AppComponent create(App app);
    }
}
