/*
 * Singleton predicate that keeps only MapEvent.MapMovedEvent instances; every other event type
 * gives false, and a null event fails the Kotlin null check.
 */
package mapcenter;

import app.location3.MapEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MapMovedFilter extends Lambda<Boolean> implements Function1<MapEvent, Boolean> {
    public static final MapMovedFilter INSTANCE = new MapMovedFilter();

    MapMovedFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(MapEvent event) {
        Intrinsics.checkNotNullParameter(event, "it");
        return event instanceof MapEvent.MapMovedEvent;
    }

}
