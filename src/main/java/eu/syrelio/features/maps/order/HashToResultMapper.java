/*
 * Pairs the hash string from a product hash response with the query it was requested for. The
 * resulting AddressHolder is what QueryFetcher wraps as Success.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.ProductHash;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HashToResultMapper extends Lambda<AddressHolder> implements Function1<ProductHash, AddressHolder> {
    final AddressRef query;

    @Override
    public final AddressHolder invoke(ProductHash it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String hash = it.getHash();
        AddressRef ref = this.query;
        Intrinsics.checkNotNullExpressionValue(ref, "$q");
        return new AddressHolder(hash, ref);
    }

    HashToResultMapper(AddressRef query) {
        super(1);
        this.query = query;
    }
}
