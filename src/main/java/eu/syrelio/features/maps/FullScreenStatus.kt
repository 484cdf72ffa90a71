/*
 * Immutable status display values; DEFAULT has zero progress and equal colour ints.
 */
package eu.syrelio.features.maps

data class FullScreenStatus(
    val progress: Float,
    val statusColor: Int,
    val textOnStatusColor: Int,
) {

    companion object {
        @JvmStatic
        val DEFAULT = FullScreenStatus(0f, 0xFFFFFF, 0xFFFFFF)
    }
}
