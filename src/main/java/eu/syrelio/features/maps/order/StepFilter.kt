package eu.syrelio.features.maps.order

internal class StepFilter(
    private val includeUnspecified: Boolean
) : (Step) -> Boolean {
    /**
     * Resolved destinations always pass; unspecified ones pass only when the flag is set.
     */
    override fun invoke(step: Step): Boolean {
        return step is Step.ResolutionDestination || ((this.includeUnspecified && step is Step.UnspecifiedDestination));
    }
}
