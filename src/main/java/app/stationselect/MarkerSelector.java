/*
 * Resolves a clicked marker to its station. It scans the latest station list (t1) in order and
 * returns the first Station whose id equals the id of the latest clicked marker (t2).
 */
package app.stationselect;

import eu.syrelio.api.model.Station;

import io.reactivex.functions.BiFunction;

import java.util.Iterator;
import java.util.List;

import app.map.MapMarkerDetails;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerSelector<T1, T2, R> implements BiFunction<T1, T2, R> {
    @Override
    public final R apply(T1 t1, T2 t2) {
        Object candidate;
        Intrinsics.checkParameterIsNotNull(t1, "t1");
        Intrinsics.checkParameterIsNotNull(t2, "t2");
        MapMarkerDetails marker = (MapMarkerDetails) t2;
        Iterator iterator = ((List) t1).iterator();
        while (true) {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
            if (Intrinsics.areEqual(((Station) candidate).getId(), marker.getId())) {
                break;
            }
        }
        Station station = (Station) candidate;
        // When no station matches, for example after a click on a marker that belonged to an older
        // list, the code returns Station.Companion.empty() instead of null, because RxJava 2
        // streams cannot carry null.
        if (station == null) {
            station = Station.Companion.empty();
        }
        return (R) station;
    }
}
