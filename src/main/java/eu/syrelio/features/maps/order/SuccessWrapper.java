/*
 * Wraps a successful hash lookup result in Resource.Success. QueryFetcher applies it before its
 * error handler, so only successful holders pass through it.
 */
package eu.syrelio.features.maps.order;

import app.resource.Resource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SuccessWrapper extends Lambda<Resource<AddressHolder>> implements Function1<AddressHolder, Resource<AddressHolder>> {
    public static final SuccessWrapper INSTANCE = new SuccessWrapper();

    @Override
    public final Resource<AddressHolder> invoke(AddressHolder result) {
        Intrinsics.checkNotNullParameter(result, "result");
        return new Resource.Success<>(result);
    }

    SuccessWrapper() {
        super(1);
    }
}
