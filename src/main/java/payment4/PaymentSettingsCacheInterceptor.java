package payment4;

import cache.TimedCache;
import eu.syrelio.api.model.payment.PaymentSettings;
import wn.f0_2;
import wn.h0_2;
import wn.z_2;

/**
 * Clears the payment settings cache after calls whose request carries a ClearCacheTag.
 */
public final class PaymentSettingsCacheInterceptor implements z_2 {

    private final TimedCache<PaymentSettings> paymentSettingsCache;

    public PaymentSettingsCacheInterceptor(TimedCache<PaymentSettings> paymentSettingsCache) {
        this.paymentSettingsCache = paymentSettingsCache;
    }

    @Override
    public h0_2 a(z_2.a_2 chain) {
        f0_2 request = chain.m();
        h0_2 response = chain.d(request);

        // The tag is read only after chain.d(request) has returned. The cache is cleared only when
        // response.t1() is also true, and the response is returned unchanged either way.
        boolean removeCache = request.h(ClearCacheTag.class) != null;

        if (removeCache && response.t1()) {
            paymentSettingsCache.clear();
        }

        return response;
    }

}
