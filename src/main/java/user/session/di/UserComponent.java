/*
 * Describes the object graph kept for one signed-in user: accessors for that user's repositories,
 * caches, preferences, API service and push registration, plus builders for the maps and order
 * subcomponents. UserSessionManager builds one per user id with UserComponentBuilder and caches
 * it, so every accessor is read through the component of a specific user.
 */
package user.session.di;

import app.dialogs.actions.DialogDisplayManager;
import app.dialogs.actions.DialogKeyRegistry;
import app.login.PasswordCheckPrefs;
import app.network.ApiRequestParams;
import app.order.RepositoryRegistry;
import app.order.active.ActiveOrderRepository;
import app.order.payment.PaymentMethodsRepository;
import app.order.payment.PaymentSettingsRepository;
import app.prefs.TokenStore;
import app.session.UserCache;
import app.user.UserDataRepository;
import cache.FileCacheFactory;
import eu.syrelio.features.login.password.set.SetPasswordPresenter;
import eu.syrelio.features.maps.MapsComponent;
import eu.syrelio.features.maps.order.OrderComponent;
import signin.MessagingTokenUpdater;
import api.ApiService;

/**
 * Per-user dependency graph.
 */
public interface UserComponent {
    FileCacheFactory fileCacheFactory();

    /**
     * Compared with the stored account name in UserSessionManager.switchUser, and read by
     * UserIdGetter to publish the current user id.
     */
    String userId();

    OrderComponent.Builder orderComponent();

    PasswordCheckPrefs passwordCheckPrefs();

    InjectorFactoryProvider injectorFactoryProvider();

    TokenStore tokenStore();

    MessagingTokenUpdater messagingTokenUpdater();

    MapsComponent.Builder mapsComponentBuilder();

    UserCache userState();

    UserDataRepository userDataRepository();

    ApiRequestParams apiRequestParams();

    DialogDisplayManager.DialogFetcher.Factory dialogFetcherFactory();

    ActiveOrderRepository activeOrderRepository();

    ApiService authService();

    SetPasswordPresenter.PresenterFactory passwordPresenterFactory();

    PaymentMethodsRepository paymentMethodsRepository();

    PushTokenRegistrar pushTokenRegistrar();

    PaymentSettingsRepository paymentSettingsRepository();

    RepositoryRegistry repositoryRegistry();

    DialogKeyRegistry dialogKeyRegistry();

    UserDataRepository userStore();


    interface UserComponentBuilder {
        /**
         * Sets the user id the graph is built for; UserSessionManager.createComponent calls it
         * before build().
         */
        UserComponentBuilder forUser(String string);

        UserComponent build();
    }

}
