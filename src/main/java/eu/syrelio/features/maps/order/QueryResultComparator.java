/*
 * Equality test for distinctUntilChanged over search results. Two results count as the same only
 * if their holder hashes, their queries' deep link data and their Resource classes all match. A
 * null holder counts as null hash and null deep link data.
 */
package eu.syrelio.features.maps.order;

import app.resource.Resource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class QueryResultComparator extends Lambda<Boolean>
        implements Function2<Resource<AddressHolder>, Resource<AddressHolder>, Boolean> {
    public static final QueryResultComparator INSTANCE = new QueryResultComparator();

    @Override
    public final Boolean invoke(Resource<AddressHolder> first, Resource<AddressHolder> second) {
        Intrinsics.checkNotNullParameter(first, "a");
        Intrinsics.checkNotNullParameter(second, "b");
        AddressHolder firstHolder = first.getValue();
        String secondKey = null;
        String firstHash = firstHolder != null ? firstHolder.getHash() : null;
        AddressHolder secondHolder = second.getValue();
        boolean same;
        // The hashes are compared first. For example, a Loading with a null hash followed by a
        // Success with hash "h" differs and passes.
        if (Intrinsics.areEqual(firstHash, secondHolder != null ? secondHolder.getHash() : null)) {
            AddressHolder firstValue = first.getValue();
            AddressRef firstRef;
            String firstKey;
            if (firstValue != null && (firstRef = firstValue.getQuery()) != null) {
                firstKey = firstRef.getDeepLinkData();
            } else {
                firstKey = null;
            }

            AddressHolder secondValue = second.getValue();
            if (secondValue != null) {
                AddressRef secondRef = secondValue.getQuery();
                if (secondRef != null) {
                    secondKey = secondRef.getDeepLinkData();
                }
            }

            // The class check separates Loading and Error for the same query, since both have a
            // null hash. Two Successes with the same hash and deep link data are dropped, even if
            // other address fields differ.
            if (Intrinsics.areEqual(firstKey, secondKey) && Intrinsics.areEqual(first.getClass(), second.getClass())) {
                same = true;
            } else {
                same = false;
            }
        } else {
            same = false;
        }

        return same;
    }

    QueryResultComparator() {
        super(2);
    }
}
