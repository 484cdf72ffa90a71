/*
 * Sealed camera state; its only case is the shared Initial object.
 */
package camera

/**
 * State of the map camera as a map fragment last set it.
 */
sealed class CameraState {
    object Initial : CameraState()
}
