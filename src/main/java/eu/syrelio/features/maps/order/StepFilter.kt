/*
 * Always accepts resolution destinations, and accepts unspecified ones only when
 * includeUnspecified is true. It rejects every other kind.
 */
package eu.syrelio.features.maps.order

internal class StepFilter(
    private val includeUnspecified: Boolean
) : (Destination) -> Boolean {
    override fun invoke(step: Destination): Boolean {
        return step is Destination.ResolutionDestination || ((this.includeUnspecified && step is Destination.UnspecifiedDestination));
    }
}
