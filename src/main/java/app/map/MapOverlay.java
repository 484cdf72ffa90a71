/*
 * A generic map overlay that exposes its typed details and can be removed.
 */
package app.map;

public interface MapOverlay<D extends MapOverlayDetails> {
    D getDetails();

    void remove();
}
