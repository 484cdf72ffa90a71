/*
 * Holds a camera's location-centering state, built directly or from a moved flag.
 */
package mapcenter

data class CameraStatus(val centeredStatus: LocationCameraState) {

    /**
     * Passing true yields FINE_MOVED, while the default false yields FINE_CENTERED.
     */
    constructor(isMoved: Boolean = false)
            : this(
        if (isMoved) LocationCameraState.FINE_MOVED else LocationCameraState.FINE_CENTERED
            )
}
