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
    public Response a(Interceptor.Chain chain) {
        Request request = chain.m();
        Response response = chain.d(request);

        // The tag is read only after chain.d(request) has returned. The cache is cleared only when
        // response.t1() is also true, and the response is returned unchanged either way.
        boolean removeCache = request.h(ClearCacheTag.class) != null;

        if (removeCache && response.t1()) {
            paymentSettingsCache.clear();
        }

        return response;
    }

}
