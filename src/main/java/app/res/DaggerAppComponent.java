/*
 * Wires the app's whole dependency graph as explicit providers. initialize creates every app-wide
 * provider once; most are wrapped in DoubleCheck, so each object is made on its first get and then
 * reused. injectApp gives the App a DispatchingAndroidInjector whose two maps route each screen,
 * by exact class or by class name, to a small injector that fills its fields. Per-account objects
 * live in UserComponentImpl, one per user id, which UserSessionManager builds through
 * UserComponentBuilder. Account screens fetch the current component when they are injected, and
 * viewModelFactory builds a new view model factory for each screen.
 */
package app.res;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import api.AccountApiService;
import app.order.payment.AvailablePaymentMethodsRepositoryFactory;
import app.order.payment.GooglePayIntroducerFactory;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import googlepay.GooglePayReadiness;
import googlepay.GooglePayReadinessFactory;
import notifications.NotificationPermissionRequester;
import notifications.NotificationPrefs;
import app.di2.CacheProviders;
import app.login.PasswordCheckPrefs;
import app.login.PreferencesProvider_Factory;
import app.network.ApiRequestParams;
import app.order.RepositoryRegistry;
import app.order.RepositoryRegistryFactory;
import app.order.active.ActiveOrderFactoryProvider;
import app.order.active.ActiveOrderRepository;
import app.order.active.TrackingFactory;
import app.order.payment.PaymentMethodsRepository;
import app.order.payment.PaymentMethodsRepositoryFactory;
import app.order.payment.PaymentSettingsFactory;
import app.order.payment.PaymentSettingsRepository;
import app.user.UserCacheFactory;
import app.user.UserDataRepository;
import dagger.internal.DelegateFactory;
import eu.syrelio.features.login.password.set.SetPasswordPresenter;
import eu.syrelio.features.maps.order.OrderComponent;
import signin.MessagingTokenUpdater;
import user.session.di.PushTokenRegistrar;
import api.ApiService;
import app.adjust.BrandingRepositoryFactory;
import asset.json.AssetJsonLoader;
import assets.CountryRepositories;
import asset.json.AssetJsonLoaderFactory;
import origin.OriginHolder;
import origin.OriginHolderFactory;
import app.core.ContextBoundFactory;
import app.core.NotificationChannels;
import app.di2.ApiClientProvider;
import app.di2.BrandingDataProvider;
import app.di2.CacheFactoryProvider;
import app.di2.CacheStringProvider;
import app.di2.ClientProvider;
import app.di2.ContextStringProvider;
import app.di2.FirstPreferencesProvider;
import app.di2.InitCallInterceptor;
import app.di2.NetworkModule;
import app.di2.NoContentInterceptor;
import app.di2.OrderHeaderInterceptor;
import app.di2.PaymentMethodsCacheProvider;
import app.di2.PaymentSettingsCacheProvider;
import app.di2.ScoreHeaderInterceptor;
import app.di2.SecondPreferencesProvider;
import app.di2.ServiceProvider;
import app.di2.SharedPreferencesModule;
import app.di2.ThirdPreferencesProvider;
import app.di2.UpdateReceiverSubcomponent;
import app.di2.UriProvider;
import app.dialogs.actions.DialogActionHandler_Factory;
import app.dialogs.actions.DefaultDialogFactory;
import app.dialogs.actions.DialogDisplayManager;
import app.dialogs.actions.DialogKeyRegistry;
import app.dialogs.actions.PresenterFactoryProvider;
import app.init.SplashInitializer;
import app.location.OrientedLocationProvider;
import app.navigation.ActivityNavigator;
import app.network.AuthHeaderInjectorFactory;
import app.network.ContextInjectedFactory;
import app.network.GenericErrorInterceptor;
import app.network.GenericErrorInterceptorFactory;
import app.network.LocationInterceptor;
import app.network.LogoutInterceptorFactory;
import app.network.NavigationControllerFactory;
import app.network.TokenCapturingInterceptorFactory;
import app.order.active.OrderTracker;
import app.order.active.OrderTrackerFactory;
import app.order.payment.PaymentMethodCounter;
import app.orderdialog.LocationRepository;
import app.orderdialog.OrderDialogRepository;
import app.prefs.AppPreferences;
import app.prefs.PreferenceStore;
import app.prefs.SharedPreferenceStore;
import app.prefs.TokenStore;
import app.query.RequestSigner;
import app.referrer.PreferencesStoreFactory;
import app.stationselect.PermissionManager;
import app.stationselect.PermissionManagerFactory;
import app.viewmodel.SavedStateFactoryAdapter;
import app.viewmodel.SavedStateFactoryProvider;
import app.viewmodel.ViewModelFactory;
import app.viewmodel.ViewModelFactoryComponent;
import app.viewmodel.ViewModelFactoryProvider;
import cache.Cache;
import cache.FileCacheBuilder;
import cache.FileCacheFactory;
import cache.FileCacheFactoryProvider;
import com.squareup.moshi.Moshi;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import eu.syrelio.App;
import eu.syrelio.common.brandingconfig.BrandingData;
import eu.syrelio.data.BlockedStateRepository;
import eu.syrelio.data.LastKnownLocation;
import app.ui.BaseActivity;
import app.ui.ToolbarActivity;
import eu.syrelio.common.base.BaseFragment;
import eu.syrelio.features.login.obrovo.ObroVoActivity;
import eu.syrelio.features.migration.UpdateReceiver;
import migration.Migration;
import migration.UpdateReceiverInjector;
import migration.UserMigrationTaskFactory;
import eu.syrelio.features.maps.CachedSingleEmitter;
import eu.syrelio.features.maps.MapCenteringBinder;
import eu.syrelio.features.maps.MapContactHandler;
import eu.syrelio.features.maps.MapHeaderControllerFactory;
import eu.syrelio.features.maps.MapMenuActionHandler;
import eu.syrelio.features.maps.MapStateFactory;
import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.maps.MapsActivityInjector;
import eu.syrelio.features.maps.MapsComponent;
import eu.syrelio.features.maps.MapsViewModel;
import eu.syrelio.features.maps.MapsViewModelFactory;
import eu.syrelio.features.maps.MapCenteringViewModel;
import eu.syrelio.features.maps.MapCenteringViewModelFactory;
import eu.syrelio.features.maps.PresenterFactory;
import eu.syrelio.features.maps.ProvisionFactory;
import eu.syrelio.features.maps.UserLocationProvider;
import eu.syrelio.features.maps.UserMapFragment;
import eu.syrelio.features.maps.UserMapFragmentInjector;
import eu.syrelio.features.maps.UserMapLifecycleCallbacks;
import eu.syrelio.features.maps.MapBaseFragment;
import eu.syrelio.features.maps.order.mandatory.MandatoryScheduleOptionFragment;
import eu.syrelio.features.maps.order.mandatory.ScheduleFragmentBinder;
import eu.syrelio.features.maps.MapFragmentSetter;
import app.location.MapView;
import io.reactivex.Single;
import eu.syrelio.features.maps.LocationPermissionChecker;
import eu.syrelio.features.maps.order.SelectedProductHolderProvider;
import eu.syrelio.features.update.UpdateChecker;
import location.ContextSourceFactory;
import location.HeadingSource;
import location.LocationProvider;
import mapcenter.CameraCenterController;
import mapcenter.CameraControllerFactory;
import mapcenter.CameraTargetHandlerFactory;
import mapcenter.LocationControllerFactory;
import mapcenter.MapCameraTargetHandlerFactory;
import mapcenter.UserPositionTargetHandlerFactory;
import messaging.PushMessagingListener;
import okhttp3.OkHttpClient;
import push.PushMessageHandler;
import push.PushNotificationHandler_Factory;
import retrofit2.Retrofit;
import signin.PhoneNumberHolder;
import signin.PhoneNumberHolderFactory;
import app.json.AddressAdapterProvider;
import user.session.di.ApiServiceFactory;
import user.session.di.MoshiFactory;
import user.session.di.InjectorFactoryProvider;
import user.session.di.OkHttpClientFactory;
import user.session.di.UserComponent;
import user.session.di.UserFileCacheFactory;
import user.session.di.UserPreferencesFactory;
import user.session.di.UserSessionManager;
import user.session.di.UserSessionManagerFactory;
import validation.InternetConnection;
import validation.InternetConnectionFactory;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import androidx.room.Room;
import eu.syrelio.features.maps.order.InaccurateLocationPresenter;
import eu.syrelio.features.maps.order.product.ProductHelpSource;
import eu.syrelio.features.maps.order.product.ProductPickerBinder;
import eu.syrelio.features.maps.order.product.ProductPickerFragment;
import eu.syrelio.features.maps.order.product.ProductTutorialCombiner;
import eu.syrelio.features.maps.order.product.TutorialStateSource;
import eu.syrelio.features.maps.order.target.DestinationSelectionFragment;
import eu.syrelio.features.maps.order.target.BookmarkTargetViewModel;
import eu.syrelio.features.maps.order.target.InputPresenterFactory;
import app.orderdialog.BookmarkRepository;
import eu.syrelio.features.maps.order.target.DestinationSelectionInjector;
import greeting.GreetingProvider;
import app.orderdialog.BookmarkCache;
import eu.syrelio.features.menu.bookmarks.BookmarksFragment;
import eu.syrelio.features.menu.bookmarks.BookmarksFragmentFields;
import androidx.fragment.app.Fragment;
import app.geocode.PositionGeocoder;
import app.payment.settlement.PaymentMethodRepository;
import app.routing.RouteComponent;
import eu.syrelio.features.maps.ConditionValidator;
import eu.syrelio.features.maps.OrderCreator;
import eu.syrelio.features.maps.address.RecentLocationSaver;
import eu.syrelio.features.maps.address.AddressSelectionActivity;
import eu.syrelio.features.maps.address.AddressInputPresenter;
import eu.syrelio.features.maps.address.AddressBookmarkManager;
import eu.syrelio.features.maps.address.CurrentLocationLoader;
import eu.syrelio.features.poi.PoiSearchSource;
import app.address.PlacesAddressSearch;
import eu.syrelio.R;
import places.PlaceCategoryMapper;
import eu.syrelio.features.maps.order.DraftOrderHolder;
import eu.syrelio.features.maps.order.OrderFragment;
import eu.syrelio.features.maps.order.OrderFragmentSetters;
import eu.syrelio.features.maps.order.DeepLinkFragmentInjector;
import eu.syrelio.features.maps.order.DeepLinkResolutionFragment;
import eu.syrelio.common.CurrentLocationResolver;
import eu.syrelio.features.maps.order.OrderViewModelFactory;
import eu.syrelio.features.maps.order.ProductProvider;
import eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodListFragment;
import eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodListFragmentInjector;
import map.routeoverlay.RouteOverlay;
import mapcenter.UserLocationController;
import app.settings.SettingItems;
import app.ui2.SettingsInjector;
import eu.syrelio.features.menu.history.detail.HistoryDetailFragment;
import eu.syrelio.features.menu.history.detail.HistoryDetailFragmentInjector;
import eu.syrelio.features.menu.history.detail.ViewModelFactoryImpl;
import eu.syrelio.features.settings.SettingsActivity;
import repository.OrderDetailRepositoryManager;
import repository.RepositoryManagerFactory;
import eu.syrelio.features.business.CostCenterCreationActivity;
import eu.syrelio.features.business.CostCenterCreationActivityInjector;
import eu.syrelio.features.business.CostCenterSelectionActivity;
import eu.syrelio.features.business.CostCenterSelectionActivityInjector;
import eu.syrelio.features.menu.history.preorder.PreOrderDetailActivity;
import eu.syrelio.features.menu.history.preorder.PreOrderDetailActivityInjector;
import eu.syrelio.features.menu.history.preorder.PreOrderViewModelFactory;
import eu.syrelio.features.menu.history.preorder.PreorderHistoryViewModel;
import maps.route.RoutePresenter;
import eu.syrelio.features.order.confirmation.OrderConfirmationActivity;
import eu.syrelio.features.order.confirmation.OrderConfirmationActivityMembers;
import eu.syrelio.features.order.confirmation.OrderConfirmationModule;
import eu.syrelio.features.order.confirmation.OrderConfirmationViewModel;
import eu.syrelio.features.order.confirmation.OrderConfirmationViewModelFactory;
import eu.syrelio.features.order.confirmation.OrderDraftFactory;
import eu.syrelio.features.stationselection.StationSelectionActivity;
import app.stationselect.StationSelectionInjector;
import app.stationselect.StationMapPreferences;
import eu.syrelio.features.maps.active.OrderMessageActivity;
import eu.syrelio.features.maps.active.OrderMessageActivityInjector;
import eu.syrelio.features.maps.active.OrderMessageViewModel;
import eu.syrelio.features.maps.active.OrderMessageViewModelFactory;
import app.destination.MapOverlayListenerFactory;
import app.destination.OverlayLayoutListener;
import eu.syrelio.features.maps.ActiveOrderModule;
import eu.syrelio.features.maps.active.ActiveOrderFragment;
import eu.syrelio.features.maps.active.ActiveOrderFragmentInjector;
import eu.syrelio.features.maps.active.ActiveOrderMapper;
import eu.syrelio.features.maps.active.ActiveOrderPresenterFactory;
import eu.syrelio.features.maps.active.ActiveOrderViewModel;
import eu.syrelio.features.maps.order.product.ProductFormMapper;
import app.review.InAppReviewLauncher;
import eu.syrelio.features.maps.rating.PromptStorage;
import eu.syrelio.features.maps.rating.RateOrderFragment;
import eu.syrelio.features.maps.rating.RateOrderFragmentInjector;
import eu.syrelio.features.maps.rating.RateOrderModule;
import eu.syrelio.features.maps.rating.RatingViewModel;
import eu.syrelio.features.maps.rating.RatingViewModelFactory;
import app.history.HistoryListInjector;
import app.history.HistoryPasswordChecker;
import app.user.PasswordVerifier;
import eu.syrelio.features.menu.history.list.HistoryListActivity;
import app.di2.RouterProvider;
import app.order.RepositoryFactory;
import app.referrer.AppLinkHandler;
import app.referrer.DeepLinkParser;
import eu.syrelio.features.maps.order.OrderMapViewModel;
import eu.syrelio.features.maps.order.OrderOptionsManager;
import eu.syrelio.features.maps.order.OrderOptionsStore;
import eu.syrelio.features.maps.order.ProductOptionFilter;
import eu.syrelio.features.maps.order.RouteRepository;
import eu.syrelio.features.maps.order.SelectedProductHolder;
import eu.syrelio.features.maps.order.SessionTracker;
import eu.syrelio.storage.AppDatabase;

import androidx.lifecycle.SavedStateHandle;
import app.callingcode.CallingCodeRepository;
import app.callingcode.CallingCodeRepositoryFactory;
import app.core.NumberFormatPresenter;
import app.core.PhoneNumberSplitter;
import app.core.PhoneNumberUtilFactory;
import app.viewmodel.SavedStateViewModelFactory;
import callingcode.CallingCodesViewModel;
import callingcode.CallingCodesViewModelFactory;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import eu.syrelio.features.login.signin.NormeVioViewModel;
import eu.syrelio.features.login.smscode.SmsCodeViewModel;
import signin.SignInPresenterFactory;
import smscode.SmsCodePresenterFactory;

/**
 * The object graph of the app, written out as Dagger generates it: app-wide singletons, one
 * UserComponentImpl per account and the injectors of the screens.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Module instances whose provide methods the providers below call. A single instance of each
     * serves the whole graph.
     */
    private final NetworkModule networkModule = new NetworkModule();

    private final SharedPreferencesModule sharedPreferencesModule = new SharedPreferencesModule();

    /**
     * This is a different NetworkModule class, from user.session.di. Every UserComponentImpl uses
     * this one shared object.
     */
    private final user.session.di.NetworkModule userNetworkModule = new user.session.di.NetworkModule();

    /**
     * Lets the nested subcomponent classes write appComponent.x to reach the outer providers; it
     * is the same object as DaggerAppComponent.this.
     */
    private final DaggerAppComponent appComponent = this;

    /**
     * Three providers return the same App instance, typed as App, Application and Context for the
     * factories that ask for each type.
     */
    private Provider<App> appProvider;

    private Provider<Application> applicationProvider;

    private Provider<Context> contextProvider;

    /**
     * The default preferences file. AppPreferences, SharedPreferenceStore, the user migration task
     * and StationMapPreferences all read it.
     */
    private Provider<SharedPreferences> defaultPreferencesProvider;

    /**
     * The referrals preferences. PreferencesStoreFactory reads them during MapsActivity injection
     * and for every order draft.
     */
    private Provider<SharedPreferences> referralsPreferencesProvider;

    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<PreferenceStore> preferenceStoreProvider;

    private Provider<Uri> baseUriProvider;

    private Provider<Moshi> moshiProvider;

    private Provider<FileCacheFactory.Factory> fileCacheFactoryFactoryProvider;

    private Provider<FileCacheFactory> fileCacheFactoryProvider;

    private Provider<PermissionManager> permissionManagerProvider;

    private Provider<LocationProvider> locationProvider;

    private Provider<UserLocationProvider> userLocationProvider;

    private Provider<LocationRepository> locationRepositoryProvider;

    private Provider<OrderTracker> orderTrackerProvider;

    /**
     * The base OkHttp client carrying the app-wide interceptors. clientProvider wraps it with the
     * generic error interceptor, and each user's client is built from clientProvider in turn.
     */
    private Provider<OkHttpClient> apiClientProvider;

    private Provider<GenericErrorInterceptor> genericErrorInterceptorProvider;

    private Provider<OkHttpClient> clientProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<AccountApiService> accountApiServiceProvider;

    /**
     * Not memoized: each get returns a fresh UserComponentBuilder, so every build starts from an
     * empty builder.
     */
    private Provider<UserComponent.UserComponentBuilder> userComponentBuilderProvider;

    /**
     * The single session manager for the app. Account screens call requireCurrent on it while they
     * are being injected, and UserMapFragment looks up its own user's component through
     * getComponent.
     */
    private Provider<UserSessionManager> userSessionManagerProvider;

    private Provider<BlockedStateRepository> blockedStateRepositoryProvider;

    private Provider<UpdateChecker> updateCheckerProvider;

    private Provider<SplashInitializer> splashInitializerProvider;

    private Provider<InternetConnection> internetConnectionProvider;

    private Provider<NotificationChannels> notificationChannelsProvider;

    private Provider<BrandingData> brandingDataProvider;

    /**
     * One Room database for the app; the location DAO, the location repository and the cost center
     * DAO handed to screens all come from it.
     */
    private Provider<AppDatabase> appDatabaseProvider;

    private Provider<RouteRepository> routeRepositoryProvider;

    /**
     * The maps web services (directions, reverse geocoding).
     */
    private Provider<RouteComponent> routeComponentProvider;

    /**
     * The product picked last in the order flow.
     */
    private final Provider<SelectedProductHolder> selectedProductHolderProvider = DoubleCheck.provider(SelectedProductHolderProvider.getInstance());

    private Provider<PushMessagingListener> pushMessagingListenerProvider;

    private Provider<OriginHolder> originHolderProvider;

    private Provider<NotificationPermissionRequester> notificationPermissionRequesterProvider;

    private Provider<GooglePayReadiness> googlePayReadinessProvider;

    /**
     * The phone number the sign-up form saved, for the map to have verified.
     */
    private final Provider<PhoneNumberHolder> phoneNumberHolderProvider = DoubleCheck.provider(PhoneNumberHolderFactory.getInstance());

    private Provider<CallingCodeRepository> callingCodeRepositoryProvider;

    /**
     * These injector-factory providers are plain lambdas, not memoized, so every injection gets a
     * new factory and a new injector.
     */
    private Provider<AndroidInjector.Factory<?>> mapsActivityInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<?>> obroVoActivityInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<?>> userMapFragmentInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<?>> updateReceiverInjectorFactoryProvider;

    /**
     * Screens whose only injected members are those of their base class.
     */
    private Provider<AndroidInjector.Factory<?>> baseActivityInjectorFactoryProvider;

    /**
     * Same injector as the base activity entry, typed for ToolbarActivity: it only sets
     * viewModelFactory.
     */
    private Provider<AndroidInjector.Factory<?>> toolbarActivityInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<?>> baseFragmentInjectorFactoryProvider;

    /**
     * Like the toolbar entry, except that the screen's view model factory also knows
     * CallingCodesViewModel, built from the calling code repository.
     */
    private Provider<AndroidInjector.Factory<?>> normeVioActivityInjectorFactoryProvider;

    /**
     * The order history of the current user, behind its password check.
     */
    private Provider<AndroidInjector.Factory<?>> historyListActivityInjectorFactoryProvider;

    /**
     * Private: callers get a graph only through factory(). All providers are created here, so the
     * graph is complete before inject(App) runs.
     */
    private DaggerAppComponent(App app) {
        initialize(app);
    }

    /**
     * Returns a constructor reference, so each create call builds a separate graph with its own
     * singletons. Two graphs would hold two of every memoized object.
     */
    public static AppComponent.Factory factory() {
        return DaggerAppComponent::new;
    }

    /**
     * Order matters wherever a provider is passed by value. A factory's create call, or a bound
     * method reference such as preferenceStoreProvider::get, reads the field right away, so that
     * field must already be assigned; otherwise null would be captured or a NullPointerException
     * thrown. Lambdas like the AppPreferences one read their fields only at get time, so they may
     * name providers assigned further down.
     */
    private void initialize(App app) {
        this.appProvider = InstanceFactory.create(app);
        this.applicationProvider = InstanceFactory.<Application>create(app);
        this.contextProvider = InstanceFactory.<Context>create(app);
        // Memoized, so each preferences object is fetched from the module once and then handed to
        // every user of it.
        this.defaultPreferencesProvider = DoubleCheck.provider(SecondPreferencesProvider.create(sharedPreferencesModule, applicationProvider));
        this.referralsPreferencesProvider = DoubleCheck.provider(ThirdPreferencesProvider.create(sharedPreferencesModule, applicationProvider));
        // A single AppPreferences over the default file. It is shared by the init and score
        // interceptors, the order tracker, the session manager, Google Pay readiness, the
        // migration config, each user's data repository and several fragments.
        this.appPreferencesProvider = DoubleCheck.provider(() -> new AppPreferences(defaultPreferencesProvider.get()));
        // Base URL, host and user name are stored in the same default file that AppPreferences
        // uses.
        this.preferenceStoreProvider = DoubleCheck.provider(() -> new SharedPreferenceStore(contextProvider.get(), defaultPreferencesProvider.get()));
        // Not memoized: every get asks UriProvider again, which reads the preference store. The
        // memoized Retrofit below reads it inside its own lambda, so it keeps the URL it saw on
        // its first build.
        this.baseUriProvider = UriProvider.create(networkModule, preferenceStoreProvider::get);
        // One Moshi for the app. checkNotNullFromProvides throws a NullPointerException if
        // provideMoshi returns null. Each user's Moshi is built on top of this one.
        this.moshiProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(networkModule.provideMoshi()));
        // Not memoized. Both the app-wide cache factory and each user's file cache factory are
        // built from this builder, which is handed the Moshi provider rather than a Moshi
        // instance.
        this.fileCacheFactoryFactoryProvider = FileCacheFactoryProvider.toProvider(new FileCacheBuilder(moshiProvider));
        // The app-wide file cache factory. Per-user caches come from UserFileCacheFactory instead,
        // so app and user cache files are kept apart.
        this.fileCacheFactoryProvider = DoubleCheck.provider(CacheFactoryProvider.create(networkModule, contextProvider, fileCacheFactoryFactoryProvider));
        this.permissionManagerProvider = DoubleCheck.provider(PermissionManagerFactory.of(appProvider));
        this.locationProvider = DoubleCheck.provider(ContextSourceFactory.of(contextProvider));
        // A location source that also consults the permission manager. It is shared by
        // LocationRepository, the navigation interceptor, station selection and the order screens.
        this.userLocationProvider = DoubleCheck.provider(ProvisionFactory.create(locationProvider, permissionManagerProvider));
        // Keeps the last known location in the app file cache named last_known_location.cache,
        // together with live updates from the user location source.
        this.locationRepositoryProvider = DoubleCheck.provider(() -> new LocationRepository(
                fileCacheFactoryProvider.get().fileCache("last_known_location.cache", LastKnownLocation.class),
                userLocationProvider.get()));
        // A single OrderTracker over AppPreferences. OrderHeaderInterceptor reads it, and each
        // user's active order tracking is given the same tracker.
        this.orderTrackerProvider = DoubleCheck.provider(OrderTrackerFactory.create(appPreferencesProvider));
        // Each interceptor is handed over as a provider or factory, so none is built until
        // ApiClientProvider asks for it. The result is memoized, giving one base client.
        // RequestSigner receives the context string that ContextStringProvider derives from the
        // app context.
        this.apiClientProvider = DoubleCheck.provider(ApiClientProvider.create(networkModule,
                () -> new InitCallInterceptor(appPreferencesProvider.get()),
                () -> new RequestSigner(ContextStringProvider.provideContextString(networkModule, contextProvider.get())),
                ContextInjectedFactory.create(contextProvider),
                () -> new ScoreHeaderInterceptor(appPreferencesProvider.get()),
                () -> new OrderHeaderInterceptor(orderTrackerProvider.get()),
                NoContentInterceptor::new,
                NavigationControllerFactory.create(userLocationProvider, locationRepositoryProvider)));
        // Not memoized itself, but it is built once, when the memoized clientProvider asks for it.
        // It receives the base client rather than clientProvider, the client it becomes part of.
        this.genericErrorInterceptorProvider = GenericErrorInterceptorFactory.create(userLocationProvider, preferenceStoreProvider, moshiProvider, apiClientProvider, baseUriProvider);
        // The app client: the base client plus the generic error interceptor. Account API calls go
        // through it, and every user's OkHttp client is built on it.
        this.clientProvider = DoubleCheck.provider(ClientProvider.create(networkModule, apiClientProvider, genericErrorInterceptorProvider));
        // Base URL, client and Moshi are read once, on the first get. A later change to the stored
        // base URL does not reach this Retrofit or the AccountApiService made from it.
        this.retrofitProvider = DoubleCheck.provider(() -> networkModule.provideRetrofit(baseUriProvider.get(), clientProvider.get(), moshiProvider.get()));
        this.accountApiServiceProvider = DoubleCheck.provider(ServiceProvider.create(networkModule, retrofitProvider));
        // A reference to the inner builder's constructor. Each get yields an empty builder bound
        // to this graph, and its build must follow a forUser call.
        this.userComponentBuilderProvider = UserComponentBuilder::new;
        // The session manager gets the builder provider plus AppPreferences, so user components
        // are made only through it.
        this.userSessionManagerProvider = DoubleCheck.provider(UserSessionManagerFactory.create(appPreferencesProvider, userComponentBuilderProvider));
        this.blockedStateRepositoryProvider = DoubleCheck.provider(() -> new BlockedStateRepository(appPreferencesProvider.get(), accountApiServiceProvider.get(), userSessionManagerProvider.get(), moshiProvider.get()));
        this.updateCheckerProvider = DoubleCheck.provider(() -> new UpdateChecker(contextProvider.get()));
        // One SplashInitializer, returned by initializer() and also set on MapsActivity, so both
        // see the same instance and its state.
        this.splashInitializerProvider = DoubleCheck.provider(() -> new SplashInitializer(updateCheckerProvider.get(), blockedStateRepositoryProvider.get(), userSessionManagerProvider.get()));
        this.internetConnectionProvider = DoubleCheck.provider(InternetConnectionFactory.create(contextProvider));
        this.notificationChannelsProvider = DoubleCheck.provider(ContextBoundFactory.create(contextProvider));
        // Not memoized: every get calls BrandingDataProvider again. That happens for each
        // MapsActivity, ObroVo screen, destination step, contact handler and order draft that
        // asks.
        this.brandingDataProvider = BrandingDataProvider.create(networkModule);
        // Both dependencies are wrapped in DoubleCheck.lazy. The session manager and the
        // notification handler are therefore obtained only when the handler first uses them, and
        // the same ones are reused after that.
        this.pushMessagingListenerProvider = DoubleCheck.provider(() -> new PushMessageHandler(
                DoubleCheck.lazy(userSessionManagerProvider),
                DoubleCheck.lazy(PushNotificationHandler_Factory.create(contextProvider, notificationChannelsProvider))));
        this.originHolderProvider = DoubleCheck.provider(OriginHolderFactory.getInstance());
        // The notification prefs use the first preferences file, fetched straight from the module.
        // Because the requester is memoized, this happens only once.
        this.notificationPermissionRequesterProvider = DoubleCheck.provider(() -> new NotificationPermissionRequester(
                new NotificationPrefs(FirstPreferencesProvider.provideFirstPreferences(sharedPreferencesModule, applicationProvider.get()))));
        // Named app_database. allowMainThreadQueries turns off Room's check that throws when a
        // query runs on the main thread.
        this.appDatabaseProvider = DoubleCheck.provider(() -> Room.databaseBuilder(contextProvider.get(), AppDatabase.class, "app_database").allowMainThreadQueries().build());
        // The directions and geocoding services are built with the same base URI provider, base
        // client and Moshi as the rest of the app.
        this.routeComponentProvider = DoubleCheck.provider(RouterProvider.create(networkModule, baseUriProvider, apiClientProvider, moshiProvider));
        // Routes combine the web services with the database's location DAO; the single repository
        // is shared by every screen that draws routes.
        this.routeRepositoryProvider = DoubleCheck.provider(() -> new RouteRepository(routeComponentProvider.get(), appDatabaseProvider.get().locationDao()));
        // The PaymentsClient is built inside a lambda, so Wallet is only called when readiness is
        // first requested. AppPreferences is passed along with it.
        this.googlePayReadinessProvider = DoubleCheck.provider(GooglePayReadinessFactory.create(
                () -> Wallet.getPaymentsClient(contextProvider.get(), new Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_TEST).build()),
                appPreferencesProvider));
        this.mapsActivityInjectorFactoryProvider = () -> new MapsActivitySubcomponentFactory();
        this.obroVoActivityInjectorFactoryProvider = () -> new ObroVoActivitySubcomponentFactory();
        this.userMapFragmentInjectorFactoryProvider = () -> new UserMapFragmentInjectorFactory();
        // The receiver's injector sets a migration map holding a single user migration task, built
        // from the session manager, default preferences and Moshi, and a migration config from
        // AppPreferences. The map is built anew on every injection.
        this.updateReceiverInjectorFactoryProvider = () -> (UpdateReceiverSubcomponent.Builder) arg0 -> instance -> {
            UpdateReceiverInjector.injectMigrationTasks(instance, Collections.<Integer, Provider<Migration>>singletonMap(1,
                    (Provider) UserMigrationTaskFactory.create(userSessionManagerProvider, defaultPreferencesProvider, moshiProvider)));
            UpdateReceiverInjector.injectMigrationConfig(instance, appPreferencesProvider.get());
        };
        // Each injection gets a new ViewModelFactory with no screen-specific view models. It can
        // still create the saved-state ones that savedStateViewModelProviders adds.
        this.baseActivityInjectorFactoryProvider = () -> (AndroidInjector.Factory<BaseActivity>) arg0 -> instance -> instance.viewModelFactory = viewModelFactory(Collections.emptyMap());
        this.toolbarActivityInjectorFactoryProvider = () -> (AndroidInjector.Factory<ToolbarActivity>) arg0 -> instance -> instance.viewModelFactory = viewModelFactory(Collections.emptyMap());
        this.baseFragmentInjectorFactoryProvider = () -> (AndroidInjector.Factory<BaseFragment>) arg0 -> instance -> instance.viewModelFactory = viewModelFactory(Collections.emptyMap());
        // Needs a signed-in account, because requireCurrent is called as the activity is injected.
        // The password checker gets the account's repository and password prefs, the activity
        // itself, and a PasswordVerifier over the account's API.
        this.historyListActivityInjectorFactoryProvider = () -> (AndroidInjector.Factory<HistoryListActivity>) arg0 -> instance -> {
            instance.viewModelFactory = viewModelFactory(Collections.emptyMap());
            UserComponent user = userSessionManagerProvider.get().requireCurrent();
            HistoryListInjector.injectPresenter(instance, new HistoryPasswordChecker(user.userDataRepository(), user.passwordCheckPrefs(), instance,
                    new PasswordVerifier(user.authService(), user.userDataRepository())));
        };
        // Country data is loaded lazily. The country repository factory, and with it a new
        // AssetJsonLoader, is built only when CallingCodeRepositoryFactory asks for it.
        this.callingCodeRepositoryProvider = DoubleCheck.provider(CallingCodeRepositoryFactory.create(fileCacheFactoryProvider,
                () -> new CountryRepositories.CountryRepositoryFactory(assets()), accountApiServiceProvider));
        // viewModelFactory adds the saved-state view models on top of this map, so this screen can
        // also create NormeVioViewModel and SmsCodeViewModel.
        this.normeVioActivityInjectorFactoryProvider = () -> (AndroidInjector.Factory<ToolbarActivity>) arg0 -> instance -> instance.viewModelFactory = viewModelFactory(
                Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(CallingCodesViewModel.class, (Provider) CallingCodesViewModelFactory.create(callingCodeRepositoryProvider)));
    }

    /**
     * Screens keyed by exact class. The dispatching injector matches the instance's runtime class
     * name, so a subclass of a listed screen needs its own entry. The builder size equals the
     * sixteen entries put.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        return MapProviderFactory.<Class<?>, AndroidInjector.Factory<?>>builder(16)
                .put(MapsActivity.class, mapsActivityInjectorFactoryProvider)
                .put(ObroVoActivity.class, obroVoActivityInjectorFactoryProvider)
                .put(UserMapFragment.class, userMapFragmentInjectorFactoryProvider)
                .put(UpdateReceiver.class, updateReceiverInjectorFactoryProvider)
                .put(HistoryListActivity.class, historyListActivityInjectorFactoryProvider)
                .put(PreOrderDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<PreOrderDetailActivity>) arg0 -> instance -> {
                    // The component is fetched at injection time and captured. The view model
                    // built later therefore still uses that account, even if the current one has
                    // changed by then.
                    UserComponent user = userSessionManagerProvider.get().requireCurrent();
                    instance.viewModelFactory = viewModelFactory(Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(PreorderHistoryViewModel.class,
                            () -> PreOrderViewModelFactory.newInstance(user.authService(), new ProductFormMapper(instance), routeRepositoryProvider.get(), ServicesHelperProvider.newService())));
                    PreOrderDetailActivityInjector.injectApiService(instance, user.authService());
                    PreOrderDetailActivityInjector.injectRouteAdapter(instance, new RoutePresenter(instance, routeRepositoryProvider.get()));
                    PreOrderDetailActivityInjector.injectUserRepository(instance, user.userStore());
                })
                .put(OrderConfirmationActivity.class, (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<OrderConfirmationActivity>) arg0 -> instance -> {
                    // As on the pre-order screen, the account is captured. The view model's order
                    // draft comes from that account's repository registry, with the activity
                    // passed along to find it.
                    UserComponent user = userSessionManagerProvider.get().requireCurrent();
                    instance.viewModelFactory = viewModelFactory(Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(OrderConfirmationViewModel.class,
                            () -> OrderConfirmationViewModelFactory.newInstance(OrderDraftFactory.provideOrderDraftInstance(new OrderConfirmationModule(), user.repositoryRegistry(), instance), new ProductFormMapper(instance))));
                    OrderConfirmationActivityMembers.injectApiService(instance, user.authService());
                    OrderConfirmationActivityMembers.injectOrderDraftManager(instance, user.repositoryRegistry());
                    // This OrderCreator is built like the one OrderFragment gets, but over this
                    // activity. Both share the app's origin holder and notification permission
                    // requester singletons.
                    OrderConfirmationActivityMembers.injectOrderCreator(instance, new OrderCreator(user.authService(), originHolderProvider.get(), new ConditionValidator(user.userStore()),
                            new RecentLocationSaver(appDatabaseProvider.get().locationRepository()), notificationPermissionRequesterProvider.get(), instance, ServicesHelperProvider.newService()));
                    OrderConfirmationActivityMembers.injectRoutePresenter(instance, new RoutePresenter(instance, routeRepositoryProvider.get()));
                    OrderConfirmationActivityMembers.injectUserDataRepository(instance, user.userStore());
                })
                .put(StationSelectionActivity.class, (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<StationSelectionActivity>) arg0 -> instance -> {
                    // No account is needed: station selection uses only app-wide objects and a new
                    // permission checker for this activity.
                    instance.viewModelFactory = viewModelFactory(Collections.emptyMap());
                    StationSelectionInjector.injectMapDelegate(instance, new LocationPermissionChecker(instance));
                    StationSelectionInjector.injectNavigator(instance, new StationMapPreferences(defaultPreferencesProvider.get()));
                    StationSelectionInjector.injectMapController(instance, userLocationProvider.get());
                })
                .put(AddressSelectionActivity.class, (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<AddressSelectionActivity>) arg0 -> instance -> {
                    // The account is fetched once, and its API is reused for both address
                    // presenters, POI search and bookmark updates.
                    UserComponent user = userSessionManagerProvider.get().requireCurrent();
                    ApiService api = user.authService();
                    PositionGeocoder geocoder = new PositionGeocoder(instance, routeComponentProvider.get());
                    instance.viewModelFactory = viewModelFactory(Collections.emptyMap());
                    // Start and destination get separate AddressInputPresenter and
                    // PlacesAddressSearch objects but share one geocoder. The places key comes
                    // from the places_api_key string resource.
                    instance.setStartPresenter(new AddressInputPresenter(api, new PlacesAddressSearch.Factory().create(instance, instance.getString(R.string.places_api_key), geocoder)));
                    instance.setDestinationPresenter(new AddressInputPresenter(api, new PlacesAddressSearch.Factory().create(instance, instance.getString(R.string.places_api_key), geocoder)));
                    instance.setRxLocation(locationProvider.get());
                    instance.setGeoCodingService(geocoder);
                    instance.setPoiRepository(new PoiSearchSource(api));
                    instance.setSaveRecentLocationUseCase(new RecentLocationSaver(appDatabaseProvider.get().locationRepository()));
                    instance.setCurrentLocationAddressResolver(new CurrentLocationLoader(locationProvider.get(), instance));
                    instance.setRecentLocationDao(appDatabaseProvider.get().locationRepository());
                    instance.setUpdateFavoritesUseCase(new AddressBookmarkManager(instance, api, appDatabaseProvider.get().locationRepository(),
                            CacheProviders.INSTANCE.bookmarkCategoriesCache(user.fileCacheFactory())));
                    instance.setLocationPermissionManager(new LocationPermissionChecker(instance));
                    // Runs after every setter above, so all of the activity's dependencies are in
                    // place when the controller is created.
                    instance.createController(new PlaceCategoryMapper(instance));
                })
                .put(CostCenterSelectionActivity.class, (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<CostCenterSelectionActivity>) arg0 -> instance -> {
                    // The activity gets the account's user id directly, together with the app
                    // database's cost center DAO.
                    UserComponent user = userSessionManagerProvider.get().requireCurrent();
                    instance.viewModelFactory = viewModelFactory(Collections.emptyMap());
                    CostCenterSelectionActivityInjector.injectApiService(instance, user.authService());
                    CostCenterSelectionActivityInjector.injectCostCenterDao(instance, appDatabaseProvider.get().costCenterDao());
                    CostCenterSelectionActivityInjector.injectUserId(instance, user.userId());
                })
                .put(CostCenterCreationActivity.class, (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<CostCenterCreationActivity>) arg0 -> instance -> {
                    UserComponent user = userSessionManagerProvider.get().requireCurrent();
                    instance.viewModelFactory = viewModelFactory(Collections.emptyMap());
                    CostCenterCreationActivityInjector.injectCostCenterDao(instance, appDatabaseProvider.get().costCenterDao());
                    CostCenterCreationActivityInjector.injectService(instance, user.authService());
                    CostCenterCreationActivityInjector.injectUserId(instance, user.userId());
                })
                .put(SettingsActivity.class, (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<SettingsActivity>) arg0 -> instance -> {
                    UserComponent user = userSessionManagerProvider.get().requireCurrent();
                    instance.viewModelFactory = viewModelFactory(Collections.emptyMap());
                    SettingsInjector.injectApiService(instance, user.authService());
                    SettingsInjector.injectDataRepository(instance, user.userStore());
                    SettingsInjector.injectInitSettingItems(instance, new SettingItems.Factory());
                    SettingsInjector.injectPasswordStorage(instance, user.passwordCheckPrefs());
                    SettingsInjector.injectVerifyPassword(instance, new PasswordVerifier(user.authService(), user.userStore()));
                })
                .put(HistoryDetailFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<HistoryDetailFragment>) arg0 -> instance -> {
                    ApiService api = userSessionManagerProvider.get().requireCurrent().authService();
                    instance.setViewModelFactory(viewModelFactory(Collections.emptyMap()));
                    HistoryDetailFragmentInjector.injectViewModelFactory(instance,
                            ViewModelFactoryImpl.provideFactory(new RepositoryManagerFactory(api, new OrderDetailRepositoryManager(api))).get());
                })
                .put(NewPaymentMethodListFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<NewPaymentMethodListFragment>) arg0 -> instance -> {
                    ApiService api = userSessionManagerProvider.get().requireCurrent().authService();
                    instance.viewModelFactory = viewModelFactory(Collections.emptyMap());
                    NewPaymentMethodListFragmentInjector.setPaymentMethodRepository(instance, api);
                    NewPaymentMethodListFragmentInjector.setPaymentMethodPoster(instance, new PaymentMethodRepository(api));
                    NewPaymentMethodListFragmentInjector.setUserManager(instance, userSessionManagerProvider.get());
                    NewPaymentMethodListFragmentInjector.setPaymentSettings(instance, ServicesHelperProvider.newService());
                    NewPaymentMethodListFragmentInjector.setProductProvider(instance, new ProductProvider(selectedProductHolderProvider.get()));
                })
                .put(BookmarksFragment.class, (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<BookmarksFragment>) arg0 -> instance -> {
                    UserComponent user = userSessionManagerProvider.get().requireCurrent();
                    instance.viewModelFactory = viewModelFactory(Collections.emptyMap());
                    BookmarksFragmentFields.setUserProvider(instance, user.userStore());
                    BookmarksFragmentFields.setBookmarksStore(instance, CacheProviders.INSTANCE.bookmarksCache(new BookmarkCache(appDatabaseProvider.get().locationRepository())));
                    BookmarksFragmentFields.setCategoriesStore(instance, CacheProviders.INSTANCE.bookmarkCategoriesCache(user.fileCacheFactory()));
                    BookmarksFragmentFields.setRepository(instance, user.authService());
                })
                .put(OrderMessageActivity.class, (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<OrderMessageActivity>) arg0 -> instance -> {
                    instance.viewModelFactory = viewModelFactory(Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(OrderMessageViewModel.class, (Provider) OrderMessageViewModelFactory.getInstance()));
                    OrderMessageActivityInjector.injectPresenter(instance, userSessionManagerProvider.get().requireCurrent().authService());
                })
                .build()
                .get();
    }

    /**
     * Screens whose only injected members are those of their base class, keyed by class name.
     */
    private Map<String, Provider<AndroidInjector.Factory<?>>> mapOfStringAndProviderOfAndroidInjectorFactoryOf() {
        // Keys are fully qualified class names. The dispatching injector merges them with the
        // class-keyed map, so each name must be the exact class of an injected screen. Many
        // entries share the same base-injector providers; the builder size equals the twenty-eight
        // entries.
        return MapProviderFactory.<String, AndroidInjector.Factory<?>>builder(28)
                .put("eu.syrelio.features.login.welcome.WelcomeActivity", baseActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.menu.debugsettings.DebugSettingsActivity", toolbarActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.login.signin.RegisterSignInActivity", toolbarActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.login.smscode.SmsCodeActivity", toolbarActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.normevio.NormeVioActivity", normeVioActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.login.password.reset.ResetPasswordActivity", toolbarActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.login.password.set.SetPasswordActivity", toolbarActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.profile.overview.ProfileActivity", toolbarActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.profile.confirmphonenumber.ConfirmPhoneNumberActivity", toolbarActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.login.smscode.SmsCodeFragment", baseFragmentInjectorFactoryProvider)
                .put("eu.syrelio.features.payment.overview.PaymentActivity", toolbarActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodListActivity", toolbarActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.payment.addpaymentmethod.coupon.input.NewCouponActivity", toolbarActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.payment.addpaymentmethod.customercard.CustomerCardInputActivity", toolbarActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.payment.addpaymentmethod.customercard.QrCodeScannerActivity", toolbarActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.payment.addpaymentmethod.wirecard.WireCardActivity", toolbarActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.payment.methodselection.PaymentMethodSelectionActivity", toolbarActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.payment.addpaymentmethod.standard.StandardPaymentMethodActivity", toolbarActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.payment.paying.PayingActivity", baseActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.menu.bookmarks.BookmarksActivity", toolbarActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.menu.help.HelpActivity", toolbarActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.termslist.TermsListActivity", toolbarActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.dataprivacy.UrlLoadingActivity", toolbarActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.menu.syvano.SyvaNoActivity", toolbarActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.menu.history.detail.HistoryDetailActivity", toolbarActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.maps.order.SelectOptionWithInputActivity", baseActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.dialogs.ActionDialogActivity", baseActivityInjectorFactoryProvider)
                .put("eu.syrelio.features.maps.rating.SelectMessageActivity", baseActivityInjectorFactoryProvider)
                .build()
                .get();
    }

    /**
     * Built fresh from both maps on each call. injectApp calls it once, and the App keeps the
     * dispatcher it gets.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
        return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), mapOfStringAndProviderOfAndroidInjectorFactoryOf());
    }

    @Override
    public SplashInitializer initializer() {
        return splashInitializerProvider.get();
    }

    @Override
    public PreferenceStore preferenceStore() {
        return preferenceStoreProvider.get();
    }

    /**
     * Not memoized: each call makes a new factory with a new AssetJsonLoader. The account API is
     * passed as a Lazy, so it is created only if the factory uses it.
     */
    @Override
    public BrandingRepositoryFactory brandingRepositoryFactory() {
        return new BrandingRepositoryFactory(fileCacheFactoryProvider.get(), new CountryRepositories.CountryRepositoryFactory(assets()), DoubleCheck.lazy(accountApiServiceProvider));
    }

    @Override
    public PushMessagingListener pushMessagingListener() {
        return pushMessagingListenerProvider.get();
    }

    @Override
    public PermissionManager permissionManager() {
        return permissionManagerProvider.get();
    }

    @Override
    public OriginHolder originTracker() {
        return originHolderProvider.get();
    }

    /**
     * A new AssetJsonLoader on every call, built from the app context and Moshi.
     */
    @Override
    public AssetJsonLoader assets() {
        return AssetJsonLoaderFactory.create(contextProvider, moshiProvider).get();
    }

    @Override
    public AccountApiService accountApiService() {
        return accountApiServiceProvider.get();
    }

    /**
     * Each creation builds a new plain view model factory and asks it for a saved-state one bound
     * to the given owner and arguments. Only the saved-state view models are available this way.
     */
    @Override
    public SavedStateViewModelFactory.SavedStateFactoryCreator viewModelFactoryProvider() {
        return (owner, args) -> viewModelFactory(Collections.emptyMap()).createWithState(owner, args);
    }

    /**
     * A new presenter per call. PhoneNumberUtil.getInstance returns the library's shared instance,
     * and the calling code repository is the memoized one.
     */
    @Override
    public NumberFormatPresenter numberFormatPresenter() {
        return new NumberFormatPresenter(new PhoneNumberSplitter(PhoneNumberUtil.getInstance()), PhoneNumberUtil.getInstance(), callingCodeRepositoryProvider.get());
    }

    @Override
    public RouteRepository routeRepository() {
        return routeRepositoryProvider.get();
    }

    /**
     * Returns the same memoized PhoneNumberHolder that UserMapFragment receives as its phone
     * number to verify.
     */
    @Override
    public PhoneNumberHolder userCache() {
        return phoneNumberHolderProvider.get();
    }

    @Override
    public void inject(App app) {
        injectApp(app);
    }

    /**
     * Sets these values on the App, in this order: the dispatcher, the graph itself, a
     * DialogDisplayManager over the session manager, a DeviceInfoRepository with the cache string
     * from the app file cache, the notification channels, the update checker and the session
     * manager.
     */
    private App injectApp(App instance) {
        AppFieldInjector.setInjector(instance, dispatchingAndroidInjectorOfObject());
        AppFieldInjector.setAppComponent(instance, this);
        AppFieldInjector.setSettings(instance, new DialogDisplayManager(userSessionManagerProvider.get()));
        AppFieldInjector.setTerms(instance, new DeviceInfoRepository(contextProvider.get(), appPreferencesProvider.get(),
                CacheStringProvider.provideCacheString(networkModule, fileCacheFactoryProvider.get())));
        AppFieldInjector.setUserStore(instance, notificationChannelsProvider.get());
        AppFieldInjector.setUpdateChecker(instance, updateCheckerProvider.get());
        AppFieldInjector.setLocaleHelper(instance, userSessionManagerProvider.get());
        return instance;
    }

    /**
     * A new subcomponent per activity; a null activity fails checkNotNull with a
     * NullPointerException.
     */
    private final class MapsActivitySubcomponentFactory implements AndroidInjector.Factory<MapsActivity> {
        @Override
        public AndroidInjector<MapsActivity> create(MapsActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new MapsActivitySubcomponentImpl(arg0);
        }
    }

    /**
     * Holds one MapsActivity and the objects scoped to it.
     */
    private final class MapsActivitySubcomponentImpl implements AndroidInjector<MapsActivity> {
        private final MapsActivity arg0;

        private final Provider<MapsActivity> arg0Provider;

        private final Provider<LocationPermissionChecker> locationPermissionCheckerProvider;

        private MapsActivitySubcomponentImpl(MapsActivity arg0) {
            this.arg0 = arg0;
            this.arg0Provider = InstanceFactory.create(arg0);
            // Memoized per activity. The camera controller, the centering binder and the
            // activity's own checker field all share one LocationPermissionChecker.
            this.locationPermissionCheckerProvider = DoubleCheck.provider(PresenterFactory.create(InstanceFactory.create(arg0)));
        }

        /**
         * Built on each call; inject calls it once. The user position handler and location
         * controller see the activity as a BaseActivity and read the app's location providers.
         */
        private CameraCenterController cameraCenterController() {
            Provider<app.ui.BaseActivity> baseActivityProvider = InstanceFactory.<app.ui.BaseActivity>create(arg0);
            return new CameraCenterController(MapCameraTargetHandlerFactory.create(
                    UserPositionTargetHandlerFactory.create(appComponent.locationProvider,
                            LocationControllerFactory.create(baseActivityProvider, appComponent.locationProvider, appComponent.userLocationProvider),
                            baseActivityProvider),
                    CameraTargetHandlerFactory.getInstance(),
                    CameraControllerFactory.create(locationPermissionCheckerProvider, baseActivityProvider)).get());
        }

        @Override
        public void inject(MapsActivity arg0) {
            injectMapsActivity(arg0);
        }

        private MapsActivity injectMapsActivity(MapsActivity instance) {
            instance.viewModelFactory = appComponent.viewModelFactory(Collections.emptyMap());
            MapsActivityInjector.setBrandingData(instance, appComponent.brandingDataProvider.get());
            MapsActivityInjector.setInternetConnection(instance, appComponent.internetConnectionProvider.get());
            // Location is combined with compass heading from a HeadingSource over the app context.
            MapsActivityInjector.setLocationSource(instance, new OrientedLocationProvider(appComponent.locationProvider.get(), new HeadingSource(appComponent.contextProvider.get())));
            MapsActivityInjector.setMapCameraManager(instance, cameraCenterController());
            MapsActivityInjector.setMapUiHandler(instance, new MapCenteringBinder(arg0, locationPermissionCheckerProvider.get()));
            // Receives the activity and the session manager as providers, not values.
            MapsActivityInjector.setNavigationHeaderPresenterProvider(instance, new MapHeaderControllerFactory(arg0Provider, appComponent.userSessionManagerProvider));
            MapsActivityInjector.setOverlayListener(instance, MapStateFactory.newMapState());
            MapsActivityInjector.setLocationPermissionChecker(instance, locationPermissionCheckerProvider.get());
            MapsActivityInjector.setReferralManager(instance, PreferencesStoreFactory.create(appComponent.contextProvider.get(), appComponent.referralsPreferencesProvider.get()));
            MapsActivityInjector.setLocationProvider(instance, appComponent.locationProvider.get());
            MapsActivityInjector.setSplashInitialization(instance, appComponent.splashInitializerProvider.get());
            MapsActivityInjector.setUserIntentHandler(instance, new UserMapLifecycleCallbacks(appComponent.userSessionManagerProvider.get()));
            MapsActivityInjector.setUserManager(instance, appComponent.userSessionManagerProvider.get());
            return instance;
        }
    }

    /**
     * Checks that the activity is non-null but keeps no reference to it; the injector needs
     * nothing scoped to the activity.
     */
    private final class ObroVoActivitySubcomponentFactory implements AndroidInjector.Factory<ObroVoActivity> {
        @Override
        public AndroidInjector<ObroVoActivity> create(ObroVoActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new ObroVoActivitySubcomponentImpl();
        }
    }

    private final class ObroVoActivitySubcomponentImpl implements AndroidInjector<ObroVoActivity> {
        @Override
        public void inject(ObroVoActivity instance) {
            instance.viewModelFactory = appComponent.viewModelFactory(Collections.emptyMap());
            instance.config = appComponent.brandingDataProvider.get();
        }
    }

    /**
     * A user's map is injected from that user's component, found by the user id the fragment
     * carries.
     */
    private final class UserMapFragmentInjectorFactory implements AndroidInjector.Factory<UserMapFragment> {
        @Override
        @SuppressWarnings("unchecked")
        public AndroidInjector<UserMapFragment> create(UserMapFragment arg0) {
            Preconditions.checkNotNull(arg0);
            // First step of a two-step lookup: the app-level map routes UserMapFragment here, and
            // the fragment's getScreenName picks which user component handles it.
            UserComponent userComponent = userSessionManagerProvider.get().getComponent(arg0.getScreenName());
            // Second step: that component's own map holds only UserMapFragment. The factory found
            // is therefore a UserMapFragmentSubcomponentFactory of the right user, and its
            // injector is returned.
            return ((AndroidInjector.Factory<UserMapFragment>) userComponent.injectorFactoryProvider().getInjectorFactory(arg0).get()).create(arg0);
        }
    }

    /**
     * Each call makes a new factory. The saved-state part gets a function from a SavedStateHandle
     * to a provider of savedStateViewModelProviders, so the map with the saved-state view models
     * is built per handle, when a view model is requested.
     */
    private ViewModelFactory viewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders) {
        return ViewModelFactoryProvider.newInstance(viewModelProviders,
                SavedStateFactoryAdapter.provideFactory(SavedStateFactoryProvider.create(() -> handle -> () -> savedStateViewModelProviders(viewModelProviders, handle))).get());
    }

    /**
     * The screen's view models plus those that take the saved state of their screen.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> savedStateViewModelProviders(Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders, SavedStateHandle handle) {
        // Copies into a LinkedHashMap because the maps passed in are often Collections.emptyMap or
        // singletonMap, which reject put. The two puts overwrite any same-key entry. Example: an
        // empty map yields two entries, and the NormeVio screen's map yields CallingCodesViewModel
        // plus these two.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> providers = new java.util.LinkedHashMap<>(viewModelProviders);
        // Both view models read the handle through a provider, so each sees the handle this map
        // was built for.
        providers.put(NormeVioViewModel.class, (Provider) SignInPresenterFactory.create(callingCodeRepositoryProvider, () -> handle));
        providers.put(SmsCodeViewModel.class, (Provider) SmsCodePresenterFactory.create(() -> handle, PhoneNumberUtilFactory.create(PhoneNumberUtil::getInstance), callingCodeRepositoryProvider));
        return providers;
    }

    /**
     * A new builder per get of userComponentBuilderProvider; the user id is the only input it
     * needs.
     */
    private final class UserComponentBuilder implements UserComponent.UserComponentBuilder {
        private String userId;

        @Override
        public UserComponentBuilder forUser(String string) {
            // A null id fails here with a NullPointerException.
            this.userId = Preconditions.checkNotNull(string);
            return this;
        }

        @Override
        public UserComponent build() {
            // Calling build without forUser throws IllegalStateException. Example: forUser with id
            // u and then build gives a UserComponentImpl whose preferences, file caches and client
            // are all built from u.
            Preconditions.checkBuilderRequirement(userId, String.class);
            return new UserComponentImpl(userId);
        }
    }

    /**
     * Everything one account needs. Each component has its own memoized preferences, token store,
     * file cache, client and API service, while app-wide singletons come from the outer graph.
     */
    private final class UserComponentImpl implements UserComponent {
        private final String userId;

        /**
         * Lets nested injectors refer to this component explicitly, as in the method reference
         * that supplies userDataRepository.
         */
        private final UserComponentImpl userComponentImpl = this;

        private final Provider<String> userIdProvider;

        private final Provider<SharedPreferences> userPreferencesProvider;

        private final Provider<TokenStore> tokenStoreProvider;

        private final Provider<FileCacheFactory> userFileCacheFactoryProvider;

        private final Provider<OkHttpClient> okHttpClientProvider;

        private final Provider<Moshi> userMoshiProvider;

        private final Provider<ApiService> apiServiceProvider;

        private UserComponentImpl(String userId) {
            this.userId = userId;
            this.userIdProvider = InstanceFactory.create(userId);
            // This user's preferences, looked up by user id. The token store and the password
            // check prefs are built on them.
            this.userPreferencesProvider = DoubleCheck.provider(UserPreferencesFactory.create(userNetworkModule, contextProvider, userIdProvider));
            // Memoized per user: the auth header injector and the token-capturing interceptor
            // share one TokenStore.
            this.tokenStoreProvider = DoubleCheck.provider(() -> new TokenStore(userPreferencesProvider.get()));
            // A file cache factory for this user, made from the same FileCacheBuilder as the
            // app-wide one.
            this.userFileCacheFactoryProvider = DoubleCheck.provider(UserFileCacheFactory.create(userNetworkModule, contextProvider, userIdProvider, fileCacheFactoryFactoryProvider));
            // This user's client extends the app client with three interceptors. The first
            // captures tokens; it wraps the auth header injector and is given the base client,
            // base URI and Moshi. The second handles logout and is bound to the session manager.
            // The third works over the user's payment settings cache.
            this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(userNetworkModule, clientProvider, contextProvider,
                    TokenCapturingInterceptorFactory.create(userLocationProvider, userIdProvider,
                            AuthHeaderInjectorFactory.create(userIdProvider, preferenceStoreProvider, tokenStoreProvider),
                            tokenStoreProvider, moshiProvider, apiClientProvider, baseUriProvider),
                    LogoutInterceptorFactory.create(contextProvider, userIdProvider, userSessionManagerProvider),
                    payment4.PaymentSettingsInterceptorFactory.create(PaymentSettingsCacheProvider.create(userFileCacheFactoryProvider))));
            // UserDataRepository, the user's Moshi and the API service depend on one another: the
            // Moshi needs an address adapter that needs the repository, the repository needs the
            // API, and the API needs the Moshi. The DelegateFactory stands in until setDelegate
            // below. Calling get on it before then throws IllegalStateException, so nothing in
            // between may call get.
            DelegateFactory<UserDataRepository> userDataRepositoryDelegate = new DelegateFactory<>();
            this.userDataRepositoryProvider = userDataRepositoryDelegate;
            // Built on the app Moshi plus an address adapter that receives the repository
            // provider, not a repository.
            this.userMoshiProvider = DoubleCheck.provider(MoshiFactory.create(userNetworkModule, moshiProvider, AddressAdapterProvider.create(userDataRepositoryProvider)));
            // This user's API: the app base URI, this user's client and this user's Moshi.
            this.apiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(userNetworkModule, baseUriProvider, okHttpClientProvider, userMoshiProvider));
            // A per-user cache on the user's preferences, serialised with the user's Moshi.
            this.userCacheProvider = DoubleCheck.provider(() -> new app.session.UserCache(userPreferencesProvider.get(), userMoshiProvider.get()));
            // Closes the cycle; from here on, get on the repository provider yields one memoized
            // UserDataRepository.
            DelegateFactory.setDelegate(userDataRepositoryDelegate, DoubleCheck.provider(() -> new UserDataRepository(appProvider.get(), apiServiceProvider.get(),
                    UserCacheFactory.newInstance(userCacheProvider.get()), appPreferencesProvider.get())));
            // The same pattern for ActiveOrderRepository, whose factory is handed the repository's
            // own provider. The delegate is set straight away, so the provider works by the time
            // anything calls get.
            DelegateFactory<ActiveOrderRepository> activeOrderRepositoryDelegate = new DelegateFactory<>();
            this.activeOrderRepositoryProvider = activeOrderRepositoryDelegate;
            DelegateFactory.setDelegate(activeOrderRepositoryDelegate, DoubleCheck.provider(TrackingFactory.create(apiServiceProvider,
                    ActiveOrderFactoryProvider.create(apiServiceProvider, activeOrderRepositoryProvider, internetConnectionProvider, ServicesHelperProvider.getInstance()),
                    orderTrackerProvider, ServicesHelperProvider.getInstance())));
            // Payment methods come from the API and are cached in the user's file cache.
            this.paymentMethodsRepositoryProvider = DoubleCheck.provider(PaymentMethodsRepositoryFactory.create(apiServiceProvider,
                    PaymentMethodsCacheProvider.create(userFileCacheFactoryProvider), ServicesHelperProvider.getInstance()));
            this.paymentSettingsRepositoryProvider = DoubleCheck.provider(PaymentSettingsFactory.create(
                    PaymentSettingsCacheProvider.create(userFileCacheFactoryProvider), apiServiceProvider));
            // Combines this user's API with a messaging token cache in the user's file cache.
            this.messagingTokenUpdaterProvider = DoubleCheck.provider(() -> new MessagingTokenUpdater(apiServiceProvider.get(),
                    CacheProviders.INSTANCE.messagingTokenCache(userFileCacheFactoryProvider.get())));
            // The registry gets the user id and a factory that, given an order id, supplies a
            // provider calling orderDraft. No draft is built until the registry calls that
            // provider.
            this.repositoryRegistryProvider = DoubleCheck.provider(RepositoryRegistryFactory.create(userIdProvider,
                    () -> orderId -> () -> orderDraft(orderId)));
        }

        /**
         * One order draft: its own product list and option values, the user's API and the app's routes.
         */
        private app.order.OrderViewModel orderDraft(String orderId) {
            // A new product list per draft, passed both to the draft and to its
            // OrderOptionsManager so the two share it. It reads the branding, the referral prefs,
            // the app-wide selected product and the user repository.
            OrderMapViewModel products = new OrderMapViewModel(apiServiceProvider.get(), new ProductOptionFilter(brandingDataProvider.get()),
                    PreferencesStoreFactory.create(contextProvider.get(), referralsPreferencesProvider.get()), selectedProductHolderProvider.get(),
                    new SessionTracker(), userDataRepositoryProvider.get(), ServicesHelperProvider.newService());
            // The draft joins that product list with the user's API, the app's route repository,
            // an options manager with its own option store, and a deep link parser bound to the
            // origin holder.
            return RepositoryFactory.createRepository(orderId, apiServiceProvider.get(), products, routeRepositoryProvider.get(),
                    new OrderOptionsManager(apiServiceProvider.get(), products, new OrderOptionsStore(), ServicesHelperProvider.newService()),
                    new DeepLinkParser(new AppLinkHandler(originHolderProvider.get())));
        }

        /**
         * The cabs near the order's target, shared by the destination and product steps.
         */
        private final Provider<eu.syrelio.features.maps.order.target.DataRepository> vehiclesProvider =
                DoubleCheck.provider(eu.syrelio.features.maps.order.target.DataRepository::new);

        /**
         * The order draft kept across the screens an order passes (e.g. registering).
         */
        private final Provider<DraftOrderHolder> draftOrderHolderProvider = DoubleCheck.provider(DraftOrderHolder::new);

        private final Provider<app.session.UserCache> userCacheProvider;

        private final Provider<UserDataRepository> userDataRepositoryProvider;

        private final Provider<ActiveOrderRepository> activeOrderRepositoryProvider;

        private final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

        private final Provider<PaymentSettingsRepository> paymentSettingsRepositoryProvider;

        private final Provider<MessagingTokenUpdater> messagingTokenUpdaterProvider;

        private final Provider<RepositoryRegistry> repositoryRegistryProvider;

        /**
         * One dialog key registry per user, handed to every ActiveOrderViewModel of that user.
         */
        private final Provider<DialogKeyRegistry> dialogKeyRegistryProvider = DoubleCheck.provider(DefaultDialogFactory.getInstance());


        @Override
        public String userId() {
            return userId;
        }

        @Override
        public FileCacheFactory fileCacheFactory() {
            return userFileCacheFactoryProvider.get();
        }

        @Override
        public OrderComponent.Builder orderComponent() {
            return new OrderComponent.Builder() {
            };
        }

        /**
         * Not memoized here. Every call builds new PasswordCheckPrefs over this user's
         * preferences, including the calls made for the settings and history screens and the
         * password presenter.
         */
        @Override
        public PasswordCheckPrefs passwordCheckPrefs() {
            return PreferencesProvider_Factory.create(userPreferencesProvider).get();
        }

        @Override
        public MessagingTokenUpdater messagingTokenUpdater() {
            return messagingTokenUpdaterProvider.get();
        }

        @Override
        public app.session.UserCache userState() {
            return userCacheProvider.get();
        }

        @Override
        public UserDataRepository userDataRepository() {
            return userDataRepositoryProvider.get();
        }

        /**
         * A fresh object per call, built from the same user id, preference store and token store
         * as the auth header injector in this user's client.
         */
        @Override
        public ApiRequestParams apiRequestParams() {
            return AuthHeaderInjectorFactory.newInstance(userId, preferenceStoreProvider.get(), tokenStoreProvider.get());
        }

        /**
         * A new fetcher factory per call; its dialog repository and action handler use this user's
         * API and repository.
         */
        @Override
        public DialogDisplayManager.DialogFetcher.Factory dialogFetcherFactory() {
            return PresenterFactoryProvider.create(app.dialogs.actions.PresenterFactory.create(() -> new OrderDialogRepository(apiServiceProvider.get()),
                    DialogActionHandler_Factory.create(contextProvider, apiServiceProvider, userDataRepositoryProvider))).get();
        }

        @Override
        public ActiveOrderRepository activeOrderRepository() {
            return activeOrderRepositoryProvider.get();
        }

        /**
         * Each callback gets a new presenter, with new password prefs and this user's API.
         */
        @Override
        public SetPasswordPresenter.PresenterFactory passwordPresenterFactory() {
            return callback -> new SetPasswordPresenter(callback, passwordCheckPrefs(), apiServiceProvider.get());
        }

        @Override
        public PaymentMethodsRepository paymentMethodsRepository() {
            return paymentMethodsRepositoryProvider.get();
        }

        /**
         * New on each call, but the messaging token updater inside is this user's memoized one.
         */
        @Override
        public PushTokenRegistrar pushTokenRegistrar() {
            return new PushTokenRegistrar(messagingTokenUpdaterProvider.get(), contextProvider.get());
        }

        @Override
        public PaymentSettingsRepository paymentSettingsRepository() {
            return paymentSettingsRepositoryProvider.get();
        }

        @Override
        public RepositoryRegistry repositoryRegistry() {
            return repositoryRegistryProvider.get();
        }

        /**
         * The same memoized repository as userDataRepository, under a second name.
         */
        @Override
        public UserDataRepository userStore() {
            return userDataRepositoryProvider.get();
        }

        @Override
        public DialogKeyRegistry dialogKeyRegistry() {
            return dialogKeyRegistryProvider.get();
        }

        @Override
        public TokenStore tokenStore() {
            return tokenStoreProvider.get();
        }

        @Override
        public ApiService authService() {
            return apiServiceProvider.get();
        }

        /**
         * Given an activity, returns a supplier. Each get on that supplier builds a new
         * MapMenuActionHandler with a navigator and contact handler for the activity, plus this
         * user's payment methods cache, API and repository.
         */
        @Override
        public MapsComponent.Builder mapsComponentBuilder() {
            return activity -> () -> new MapMenuActionHandler(new ActivityNavigator(activity),
                    new MapContactHandler(activity, brandingDataProvider.get(), selectedProductHolderProvider.get()),
                    PaymentMethodsCacheProvider.providePaymentMethodsCache(userFileCacheFactoryProvider.get()),
                    apiServiceProvider.get(), userDataRepository(), new PaymentMethodCounter(ServicesHelperProvider.newService()));
        }

        /**
         * New on each call. Only UserMapFragment is mapped, to a factory that injects it from this
         * component.
         */
        @Override
        public InjectorFactoryProvider injectorFactoryProvider() {
            return new InjectorFactoryProvider(
                    Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(UserMapFragment.class, () -> new UserMapFragmentSubcomponentFactory()),
                    Collections.emptyMap());
        }

        private final class UserMapFragmentSubcomponentFactory implements AndroidInjector.Factory<UserMapFragment> {
            @Override
            public AndroidInjector<UserMapFragment> create(UserMapFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new UserMapFragmentSubcomponentImpl(arg0);
            }
        }

        private final class UserMapFragmentSubcomponentImpl implements AndroidInjector<UserMapFragment> {
            /**
             * The fragment is not kept; the injector reads everything from the enclosing user
             * component.
             */
            private UserMapFragmentSubcomponentImpl(UserMapFragment arg0) {
            }

            /**
             * The two view models every map fragment can create: MapsViewModel over the user's
             * active orders, and MapCenteringViewModel. Callers copy this map before adding their
             * own entries.
             */
            private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
                return MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2)
                        .put(MapsViewModel.class, (Provider) MapsViewModelFactory.create(activeOrderRepositoryProvider))
                        .put(MapCenteringViewModel.class, (Provider) MapCenteringViewModelFactory::create)
                        .build()
                        .get();
            }

            /**
             * The map's fragments whose only injected members are those of BaseFragment.
             */
            private Map<String, Provider<AndroidInjector.Factory<?>>> mapOfStringAndProviderOfAndroidInjectorFactoryOf() {
                // For fragments with no extra members. They get the map's view models plus the
                // enclosing order draft, and the hosting MapsActivity's cached map.
                Provider<AndroidInjector.Factory<?>> baseFragmentInjectorFactoryProvider =
                        () -> (AndroidInjector.Factory<MapBaseFragment>) arg0 -> instance -> {
                            instance.viewModelFactory = viewModelFactory(orderViewModels(instance));
                            MapFragmentSetter.setSingle(instance, mapSingle(instance));
                        };
                // The same as above, plus the schedule bound to this user's API.
                Provider<AndroidInjector.Factory<?>> scheduleOptionFragmentInjectorFactoryProvider =
                        () -> (AndroidInjector.Factory<MandatoryScheduleOptionFragment>) arg0 -> instance -> {
                            instance.viewModelFactory = viewModelFactory(orderViewModels(instance));
                            MapFragmentSetter.setSingle(instance, mapSingle(instance));
                            ScheduleFragmentBinder.bindSchedule(instance, apiServiceProvider.get());
                        };
                Provider<AndroidInjector.Factory<?>> rateOrderFragmentInjectorFactoryProvider =
                        () -> (AndroidInjector.Factory<RateOrderFragment>) arg0 -> instance -> {
                            // The rating view model reads the order id from the fragment's
                            // arguments only when the view model is created, then looks that order
                            // up in the user's active orders.
                            RateOrderModule module = new RateOrderModule();
                            Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels = new java.util.LinkedHashMap<>(mapOfClassOfAndProviderOfViewModel());
                            viewModels.put(RatingViewModel.class, () -> RatingViewModelFactory.newInstance(
                                    module.provideOrderStore(activeOrderRepositoryProvider.get(), module.provideOrderId(instance.getArguments())),
                                    new OrderDialogRepository(apiServiceProvider.get())));
                            instance.viewModelFactory = viewModelFactory(viewModels);
                            MapFragmentSetter.setSingle(instance, mapSingle(instance));
                            RateOrderFragmentInjector.injectApiService(instance, apiServiceProvider.get());
                            RateOrderFragmentInjector.injectRouteRepository(instance, routeRepositoryProvider.get());
                            RateOrderFragmentInjector.injectDataHolder(instance, new PromptStorage(appPreferencesProvider.get()));
                            RateOrderFragmentInjector.injectReview(instance, new InAppReviewLauncher(instance.requireActivity()));
                        };
                Provider<AndroidInjector.Factory<?>> activeOrderFragmentInjectorFactoryProvider =
                        () -> (AndroidInjector.Factory<ActiveOrderFragment>) arg0 -> instance -> {
                            Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels = new java.util.LinkedHashMap<>(mapOfClassOfAndProviderOfViewModel());
                            // asked for only after onViewCreated has read the order id from the arguments
                            viewModels.put(ActiveOrderViewModel.class, () -> ActiveOrderPresenterFactory.newInstance(
                                    new ActiveOrderModule().provideInteractor(activeOrderRepositoryProvider.get(), instance), dialogKeyRegistry(), apiServiceProvider.get()));
                            instance.viewModelFactory = viewModelFactory(viewModels);
                            MapFragmentSetter.setSingle(instance, mapSingle(instance));
                            // one overlay: the mapper puts the arrival time on what the fragment shows
                            OverlayLayoutListener overlay = MapOverlayListenerFactory.createListener();
                            instance.overlayAdapter = overlay;
                            ActiveOrderFragmentInjector.injectAppPreferences(instance, appPreferencesProvider.get());
                            ActiveOrderFragmentInjector.injectConnection(instance, internetConnectionProvider.get());
                            // The activity is cast to BaseActivity, so the fragment must sit in
                            // one. The mapper also reads the app's location source and route
                            // repository.
                            ActiveOrderFragmentInjector.injectEnRouteAnimator(instance, new ActiveOrderMapper(locationProvider.get(), (BaseActivity) instance.requireActivity(), routeRepositoryProvider.get(), overlay));
                            ActiveOrderFragmentInjector.injectOptionMapper(instance, new ProductFormMapper(instance.requireContext()));
                            ActiveOrderFragmentInjector.injectRouteRepository(instance, routeRepositoryProvider.get());
                            ActiveOrderFragmentInjector.injectUserRepository(instance, userStore());
                        };
                Provider<AndroidInjector.Factory<?>> orderFragmentInjectorFactoryProvider =
                        () -> (AndroidInjector.Factory<OrderFragment>) arg0 -> instance -> {
                            // OrderFragment must live in a BaseActivity, and in a MapsActivity for
                            // the overlay listener cast below; otherwise injection throws
                            // ClassCastException.
                            BaseActivity activity = (BaseActivity) instance.requireActivity();
                            instance.viewModelFactory = viewModelFactory(orderViewModels(instance));
                            MapFragmentSetter.setSingle(instance, mapSingle(instance));
                            // One geocoder is shared by the fragment's geocoder field and the
                            // start location resolver.
                            PositionGeocoder geocoder = new PositionGeocoder(activity, routeComponentProvider.get());
                            OrderFragmentSetters.setCurrentLocationProvider(instance, new UserLocationController(activity, locationProvider.get(), userLocationProvider.get()));
                            OrderFragmentSetters.setGeoCoder(instance, geocoder);
                            OrderFragmentSetters.setOrderMapAdapter(instance, new RouteOverlay());
                            OrderFragmentSetters.setOrderUseCase(instance, new OrderCreator(apiServiceProvider.get(), originHolderProvider.get(), new ConditionValidator(userStore()),
                                    new RecentLocationSaver(appDatabaseProvider.get().locationRepository()), notificationPermissionRequesterProvider.get(), activity, ServicesHelperProvider.newService()));
                            // the map screen's tracker, registered on its fragments, tells the order screen when a step blocks the map
                            OrderFragmentSetters.setOverlayListener(instance, ((MapsActivity) activity).overlayListener);
                            OrderFragmentSetters.setShareOrderHolder(instance, draftOrderHolderProvider.get());
                            // A supplier: each call builds a new start location resolver for this
                            // activity.
                            OrderFragmentSetters.setStartLocationResolver(instance, () -> OrderViewModelFactory.newInstance(new LocationPermissionChecker(activity), locationProvider.get(), geocoder, activity));
                            // The fragment gets this component's user id, the same one the
                            // repository registry holding its drafts was built with.
                            OrderFragmentSetters.setUserId(instance, userId);
                            OrderFragmentSetters.setUserRepository(instance, userStore());
                        };
                Provider<AndroidInjector.Factory<?>> productPickerFragmentInjectorFactoryProvider =
                        () -> (AndroidInjector.Factory<ProductPickerFragment>) arg0 -> instance -> {
                            instance.viewModelFactory = viewModelFactory(orderViewModels(instance));
                            MapFragmentSetter.setSingle(instance, mapSingle(instance));
                            ProductPickerBinder.setCabPresenter(instance, vehiclesProvider.get());
                            ProductPickerBinder.setInternetConnection(instance, internetConnectionProvider.get());
                            ProductPickerBinder.setMapper(instance, new ProductFormMapper(instance.requireContext()));
                            // The tutorial helper combines tutorial state kept in AppPreferences
                            // with product help.
                            ProductPickerBinder.setTutorialHelper(instance, new ProductTutorialCombiner(new TutorialStateSource(appPreferencesProvider.get()), new ProductHelpSource()));
                            ProductPickerBinder.setUserRepository(instance, userStore());
                        };
                Provider<AndroidInjector.Factory<?>> destinationSelectionFragmentInjectorFactoryProvider =
                        () -> (AndroidInjector.Factory<DestinationSelectionFragment>) arg0 -> instance -> {
                            BaseActivity activity = (BaseActivity) instance.requireActivity();
                            // orderViewModels returns a fresh LinkedHashMap, so adding the
                            // bookmark view model here does not change any other fragment's map.
                            Map<Class<? extends ViewModel>, Provider<ViewModel>> destinationViewModels = orderViewModels(instance);
                            // Built on demand from the activity, the session manager, the location
                            // repository, a bookmark repository over the API and a database cache,
                            // and the user location source.
                            destinationViewModels.put(BookmarkTargetViewModel.class, () -> InputPresenterFactory.newInstance(activity, userSessionManagerProvider.get(),
                                    appDatabaseProvider.get().locationRepository(), new BookmarkRepository(apiServiceProvider.get(), new BookmarkCache(appDatabaseProvider.get().locationRepository())), userLocationProvider.get()));
                            instance.viewModelFactory = viewModelFactory(destinationViewModels);
                            MapFragmentSetter.setSingle(instance, mapSingle(instance));
                            DestinationSelectionInjector.injectBrandingData(instance, brandingDataProvider.get());
                            DestinationSelectionInjector.injectCabPresenter(instance, vehiclesProvider.get());
                            DestinationSelectionInjector.injectGeoCodingService(instance, new PositionGeocoder(activity, routeComponentProvider.get()));
                            DestinationSelectionInjector.injectGreetingHandler(instance, new GreetingProvider(activity, userSessionManagerProvider.get()));
                            DestinationSelectionInjector.injectInternetConnection(instance, internetConnectionProvider.get());
                            DestinationSelectionInjector.injectLocationPresenter(instance, new InaccurateLocationPresenter(activity, locationProvider.get()));
                            DestinationSelectionInjector.injectUserManager(instance, userSessionManagerProvider.get());
                            DestinationSelectionInjector.injectUserRepository(instance, userStore());
                        };
                Provider<AndroidInjector.Factory<?>> deepLinkResolutionFragmentInjectorFactoryProvider =
                        () -> (AndroidInjector.Factory<DeepLinkResolutionFragment>) arg0 -> instance -> {
                            instance.viewModelFactory = viewModelFactory(orderViewModels(instance));
                            MapFragmentSetter.setSingle(instance, mapSingle(instance));
                            // Deep links are resolved with a new location resolver and a new
                            // geocoder per fragment, plus the app's connection state.
                            DeepLinkFragmentInjector.injectCurrentLocationResolver(instance, new CurrentLocationResolver());
                            DeepLinkFragmentInjector.injectGeoCodingService(instance, new PositionGeocoder(instance.requireActivity(), routeComponentProvider.get()));
                            DeepLinkFragmentInjector.injectInternetConnection(instance, internetConnectionProvider.get());
                        };
                // Thirteen entries, all keyed by class name. The six mandatory option fragments
                // without extra members share one provider; the schedule fragment has its own.
                return MapProviderFactory.<String, AndroidInjector.Factory<?>>builder(13)
                        .put("eu.syrelio.features.maps.order.product.ProductPickerFragment", productPickerFragmentInjectorFactoryProvider)
                        .put("eu.syrelio.features.maps.order.DeepLinkResolutionFragment", deepLinkResolutionFragmentInjectorFactoryProvider)
                        .put("eu.syrelio.features.maps.order.target.DestinationSelectionFragment", destinationSelectionFragmentInjectorFactoryProvider)
                        .put("eu.syrelio.features.maps.order.OrderFragment", orderFragmentInjectorFactoryProvider)
                        .put("eu.syrelio.features.maps.active.ActiveOrderFragment", activeOrderFragmentInjectorFactoryProvider)
                        .put("eu.syrelio.features.maps.rating.RateOrderFragment", rateOrderFragmentInjectorFactoryProvider)
                        .put("eu.syrelio.features.maps.order.mandatory.MandatoryCheckboxOptionFragment", baseFragmentInjectorFactoryProvider)
                        .put("eu.syrelio.features.maps.order.mandatory.MandatoryCostCenterOptionFragment", baseFragmentInjectorFactoryProvider)
                        .put("eu.syrelio.features.maps.order.mandatory.MandatoryDateOptionFragment", baseFragmentInjectorFactoryProvider)
                        .put("eu.syrelio.features.maps.order.mandatory.MandatoryListOptionFragment", baseFragmentInjectorFactoryProvider)
                        .put("eu.syrelio.features.maps.order.mandatory.MandatoryListWithInputOptionFragment", baseFragmentInjectorFactoryProvider)
                        .put("eu.syrelio.features.maps.order.mandatory.MandatoryTextInputOptionFragment", baseFragmentInjectorFactoryProvider)
                        .put("eu.syrelio.features.maps.order.mandatory.MandatoryScheduleOptionFragment", scheduleOptionFragmentInjectorFactoryProvider)
                        .build()
                        .get();
            }

            /**
             * The map's view models plus the order draft's, found by the id of the OrderFragment the fragment sits in.
             */
            private Map<Class<? extends ViewModel>, Provider<ViewModel>> orderViewModels(Fragment fragment) {
                // Starts from the map's view models and adds OrderViewModel.
                Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels = new java.util.LinkedHashMap<>(mapOfClassOfAndProviderOfViewModel());
                viewModels.put(eu.syrelio.features.maps.order.OrderViewModel.class, () -> {
                    Fragment order = fragment;
                    // The walk runs when the view model is first created, not at injection.
                    // Example: a product picker nested in an OrderFragment stops after one step,
                    // at its parent, and an OrderFragment stops at once. A fragment with no
                    // OrderFragment above it reaches requireParentFragment with no parent, which
                    // throws IllegalStateException.
                    while (!(order instanceof OrderFragment)) {
                        order = order.requireParentFragment();
                    }
                    // The draft is the registry's repository for that OrderFragment's order id, so
                    // all fragments under one OrderFragment resolve to the same id.
                    return new eu.syrelio.features.maps.order.OrderViewModel(repositoryRegistry().getOrCreateRepository(((OrderFragment) order).getOrderId()));
                });
                return viewModels;
            }

            /**
             * The map of the MapsActivity the fragment is attached to.
             */
            private Single<? extends MapView> mapSingle(MapBaseFragment fragment) {
                // The activity is cast to MapsActivity, so a map fragment hosted anywhere else
                // fails with ClassCastException. getCached returns the map source's cached Single.
                return ((MapsActivity) fragment.requireActivity()).getMapSource().getCached();
            }

            @Override
            public void inject(UserMapFragment instance) {
                // The fragment's own factory knows only the two map view models; its child
                // fragments get the order-aware ones.
                instance.viewModelFactory = viewModelFactory(mapOfClassOfAndProviderOfViewModel());
                UserMapFragmentInjector.injectDialogActionHandler(instance, new eu.syrelio.features.maps.DialogActionHandler(
                        DialogActionHandler_Factory.create(contextProvider, apiServiceProvider, userComponentImpl::userDataRepository).get(), apiServiceProvider.get()));
                // Child fragments are dispatched by class name only, through the map above, so
                // they are injected from this same user component.
                UserMapFragmentInjector.injectChildInjector(instance, DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), mapOfStringAndProviderOfAndroidInjectorFactoryOf()));
                UserMapFragmentInjector.injectPhoneNumberToVerifyHolder(instance, phoneNumberHolderProvider.get());
                UserMapFragmentInjector.injectNotificationPermissionManager(instance, notificationPermissionRequesterProvider.get());
                // The Google Pay introducer is built now from providers for the API, readiness and
                // payment methods, and from an available-payment-methods repository that also
                // combines the API and readiness.
                UserMapFragmentInjector.injectPayChecker(instance, GooglePayIntroducerFactory.create(ServicesHelperProvider.getInstance(), apiServiceProvider,
                        googlePayReadinessProvider, paymentMethodsRepositoryProvider,
                        AvailablePaymentMethodsRepositoryFactory.create(apiServiceProvider, googlePayReadinessProvider, ServicesHelperProvider.getInstance())).get());
            }
        }
    }
}
