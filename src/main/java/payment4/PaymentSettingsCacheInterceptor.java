package payment4;

import cache.TimedCache;
import eu.syrelio.api.model.payment.PaymentSettings;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

/**
 * Clears the payment settings cache after calls whose request carries a ClearCacheTag.
 */
public final class PaymentSettingsCacheInterceptor implements Interceptor {

    private final TimedCache<PaymentSettings> paymentSettingsCache;

    public PaymentSettingsCacheInterceptor(TimedCache<PaymentSettings> paymentSettingsCache) {
        this.paymentSettingsCache = paymentSettingsCache;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // The tag is read only after chain.proceed(request) has returned. The cache is cleared only when
        // response.isSuccessful() is also true, and the response is returned unchanged either way.
        boolean removeCache = request.tag(ClearCacheTag.class) != null;

        if (removeCache && response.isSuccessful()) {
            paymentSettingsCache.clear();
        }

        return response;
    }

}
