/*
 * Predicate over map events that answers true only for map-moved events. Its single shared
 * instance is handed to a stream filter that watches for the map being moved.
 */
package eu.syrelio.features.maps.camera;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.location3.MapEvent;

final class ArrivalEventFilter extends Lambda<Boolean> implements Function1<MapEvent, Boolean> {

  public static final ArrivalEventFilter instance;

  public final Boolean invoke(MapEvent it) {
    Intrinsics.checkNotNullParameter(it, "it");
    // Any other event type yields false.
    return Boolean.valueOf(it instanceof MapEvent.MapMovedEvent);
  }

  ArrivalEventFilter() {
    super(1);
  }

  static {
    instance = new ArrivalEventFilter();
  }
}
