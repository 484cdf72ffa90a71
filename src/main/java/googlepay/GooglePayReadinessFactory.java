/*
 * A Dagger factory for GooglePayReadiness. Each get pulls a client and preferences from the
 * providers and builds a new instance. Because the constructor fires the isReadyToPay request,
 * each get also starts its own request. The static newInstance builds the object without
 * providers.
 */
package googlepay;

import com.google.android.gms.wallet.PaymentsClient;

import javax.inject.Provider;

import app.prefs.AppPreferences;

import dagger.internal.Factory;

public final class GooglePayReadinessFactory implements Factory<GooglePayReadiness> {
    private final Provider<PaymentsClient> clientProvider;
    private final Provider<AppPreferences> preferencesProvider;

    public GooglePayReadinessFactory(Provider<PaymentsClient> clientProvider, Provider<AppPreferences> preferencesProvider) {
        this.clientProvider = clientProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static GooglePayReadinessFactory create(Provider<PaymentsClient> clientProvider, Provider<AppPreferences> preferencesProvider) {
        return new GooglePayReadinessFactory(clientProvider, preferencesProvider);
    }

    public static GooglePayReadiness newInstance(PaymentsClient client, AppPreferences appPreferences) {
        return new GooglePayReadiness(client, appPreferences);
    }

    @Override
    public GooglePayReadiness get() {
        return newInstance(this.clientProvider.get(), this.preferencesProvider.get());
    }
}
