package eu.syrelio.features.maps.order

internal class StepPoppedHandler(
    private val receiver: OrderFragment
) : (Step) -> Unit {
    /**
     * Hands the popped step back to the fragment.
     */
    override fun invoke(it: Step) {
        OrderFragment.dispatchStepEvent(receiver, it);
    }
}
