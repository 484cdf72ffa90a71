/*
 * Picks one of two layout axes for the indicator's items.
 */
package app.overlay.settings;

/** Direction the indicator's items are laid out in. */
public enum Orientation {
    HORIZONTAL, VERTICAL
}
