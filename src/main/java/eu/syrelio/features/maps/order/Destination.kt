/*
 * Names the wizard step to show; ResolutionDestination also has a no-argument Java constructor,
 * which leaves keepCamera false.
 */
package eu.syrelio.features.maps.order

/**
 * A step of the order wizard: resolving the pickup, choosing the destination, or filling the
 * mandatory option with the given id.
 */
sealed class Destination {

    /** Resolving the pickup; [keepCamera] leaves the map camera where it is meanwhile. */
    class ResolutionDestination @JvmOverloads constructor(val keepCamera: Boolean = false) : Destination()

    object UnspecifiedDestination : Destination()

    data class MandatoryDestination(val mandatoryId: String) : Destination()
}
