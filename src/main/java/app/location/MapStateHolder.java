/*
 * State emitted by MapView.observeViewState, exposing the current VisibleRegion.
 */
package app.location;

public interface MapStateHolder {
    VisibleRegion getVisibleRegion();
}
