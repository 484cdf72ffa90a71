package eu.syrelio.common.push;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import eu.syrelio.App;
import eu.syrelio.features.login.signin.PushTokenStore;
import eu.syrelio.features.login.signin.PushTokenStoreImpl;

import timber.log.Timber;

/**
 * Receives InstanceID token refreshes and forwards each new token to the push token store.
 */
public class TaxiFirebaseInstanceIdService extends FirebaseInstanceIdService {

    private PushTokenStore tokenStore;

    public TaxiFirebaseInstanceIdService() {
        super();
        // The store is built from the App singleton's API, so App must be initialized before this
        // service is constructed.
        tokenStore = new PushTokenStoreImpl(App.getInstance().getApi());
    }

    /**
     * Called when the InstanceID token is updated, including when it is generated for the first time.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Timber.d("Refreshed token: " + refreshedToken);

        // Every refresh is forwarded, including the first generation, so the store always sees the
        // latest token.
        sendTokenToServer(refreshedToken);
    }

    /**
     * Hands the token to the token store.
     *
     * @param token The new token.
     */
    private void sendTokenToServer(String token) {
        tokenStore.saveToken(token);
    }
}
