/*
 * Three exclusive states: precise location granted, only approximate location granted, or denied.
 */
package locationbutton

/**
 * Location permission states the center-location button shows.
 */
enum class CenterLocationButtonStyle {
    GRANTED_FINE,
    GRANTED_COARSE,
    DENIED
}
