package eu.syrelio.features.maps.order

/**
 * An order put aside while the user registers or signs in: the wizard's steps, the draft and
 * whether it is to be sent once restored.
 */
data class PendingOrder(
    val steps: List<Destination>,
    val draftOrder: DraftOrder,
    val sendOrder: Boolean
)
