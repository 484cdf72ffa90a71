package eu.syrelio.features.maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Function that maps a list of LocationEnabledSource fragments to a list of observables.
 * Each fragment is converted to an observable that emits its location enabled state.
 *
 * @see FragmentVisibilityTracker
 * @see LocationEnabledSource
 */
public final class FragmentVisibilityMapper extends Lambda implements Function1 {

    /**
     * Maps fragment list to location enabled observables.
     *
     * @param fragments list of LocationEnabledSource fragments
     * @return list of observables emitting location enabled states
     * @throws NullPointerException if fragments is null
     */
    public final List map(List fragments) {
        Intrinsics.checkNotNullParameter(fragments, "fragments");

        // Presized to the list size, or 10 for a non-collection; the output keeps the input order.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(fragments, 10));

        // Extract observeLocationEnabled() from each fragment
        Iterator it = fragments.iterator();
        while (it.hasNext()) {
            // A non-LocationEnabledSource element throws ClassCastException.
            arrayList.add(((LocationEnabledSource) it.next()).observeLocationEnabled());
        }

        return (List) arrayList;
    }

    @Override
    public Object invoke(Object obj) {
        return map((List) obj);
    }

    public FragmentVisibilityMapper() {
        super(1);
    }
}
