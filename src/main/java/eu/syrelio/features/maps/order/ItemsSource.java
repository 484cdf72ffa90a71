/*
 * Implemented by fragments that OrderFragmentTracker collects while they are started.
 */
package eu.syrelio.features.maps.order;

import io.reactivex.Observable;

import java.util.List;

import app.map.MapOverlayDetails;

public interface ItemsSource {
    Observable<List<MapOverlayDetails>> observeItems();
}
