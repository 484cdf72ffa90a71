/*
 * Turns a cache snapshot into a Resource.Success holding the snapshot's data.
 * PaymentMethodsRepository uses it so a cache hit has the same Resource type as a network result.
 */
package app.order.payment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.resource.Resource;

import cache.CacheSnapshot;

import eu.syrelio.api.model.payment.PaymentMethodsResult;

import kotlin.jvm.functions.Function1;

final class PaymentMethodsCacheResultMapper extends Lambda<Resource.Success<PaymentMethodsResult>> implements Function1<CacheSnapshot<PaymentMethodsResult>, Resource.Success<PaymentMethodsResult>> {
    public static final PaymentMethodsCacheResultMapper INSTANCE = new PaymentMethodsCacheResultMapper();

    PaymentMethodsCacheResultMapper() {
        super(1);
    }

    @Override
    public final Resource.Success<PaymentMethodsResult> invoke(CacheSnapshot<PaymentMethodsResult> cacheSnapshot) {
        Intrinsics.checkNotNullParameter(cacheSnapshot, "it");
        // The data is wrapped as is. Freshness is not checked here; the caller only passes
        // snapshots from getIfFresh.
        return new Resource.Success<>(cacheSnapshot.getData());
    }
}
