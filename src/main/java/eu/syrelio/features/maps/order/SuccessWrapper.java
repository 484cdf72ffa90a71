package eu.syrelio.features.maps.order;

import app.resource.Resource;
import wm.Function1;
import app.kotlin.Intrinsics;
import app.kotlin.Lambda;

/**
 * Wraps a finished lookup as Success so it shares one stream type with Loading and Error.
 */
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
