/*
 * An adapter for MapOverlayLayout that forwards attach and detach to a DestinationOverlay it
 * creates and owns. bindReadiness passes a DestinationModel to that same overlay, so the overlay's
 * state is shared across all three calls.
 */
package app.destination;

import eu.syrelio.features.maps.MapOverlayLayout;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayLayoutListener implements MapOverlayLayout.OverlayAdapter {
    /**
     * One overlay per listener; it is created with the listener and never replaced.
     */
    private DestinationOverlay delegate = new DestinationOverlay();

    @Override // eu.syrelio.features.maps.MapOverlayLayout.OverlayAdapter
    public void attach(MapOverlayLayout mapOverlayLayout) {
        Intrinsics.checkNotNullParameter(mapOverlayLayout, "parent");
        this.delegate.attach(mapOverlayLayout);
    }

    @Override // eu.syrelio.features.maps.MapOverlayLayout.OverlayAdapter
    public void detach(MapOverlayLayout mapOverlayLayout) {
        Intrinsics.checkNotNullParameter(mapOverlayLayout, "parent");
        this.delegate.detach(mapOverlayLayout);
    }

    public final void bindReadiness(DestinationModel destinationModel) {
        Intrinsics.checkNotNullParameter(destinationModel, "value");
        this.delegate.setDestination(destinationModel);
    }
}
