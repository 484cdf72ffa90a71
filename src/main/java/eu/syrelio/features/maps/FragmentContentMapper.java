package eu.syrelio.features.maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a list of LocationEnabledSource fragments to a list of Observable booleans.
 * <p>
 * This function transforms a list of fragments into a list of observables
 * that emit GPS enabled state changes.
 */
public final class FragmentContentMapper extends Lambda implements Function1 {

    /**
     * Maps a list of fragments to GPS enabled observables.
     *
     * @param fragments List of fragments to extract GPS state from
     * @return List of Observables, one per fragment
     *
     * @see LocationEnabledSource#observeGpsEnabled()
     */
    public final List map(List fragments) {
        Intrinsics.checkNotNullParameter(fragments, "fragments");
        // Presized to the list size; order matches the input fragment list.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(fragments, 10));

        // Transform each fragment to its GPS enabled observable
        for (Object obj : fragments) {
            // A non-LocationEnabledSource element throws ClassCastException.
            arrayList.add(((LocationEnabledSource) obj).observeGpsEnabled());
        }

        return (List) arrayList;
    }

    @Override
    public Object invoke(Object obj) {
        return map((List) obj);
    }

    public FragmentContentMapper() {
        super(1);
    }
}
