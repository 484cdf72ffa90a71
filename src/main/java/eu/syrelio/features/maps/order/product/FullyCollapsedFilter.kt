/*
 * Accepts a FullScreenStatus only when its progress is exactly 0f, so 0.01f is rejected.
 */
package eu.syrelio.features.maps.order.product

import eu.syrelio.features.maps.FullScreenStatus

internal object FullyCollapsedFilter : (FullScreenStatus) -> Boolean {
    override fun invoke(it: FullScreenStatus) = it.progress == 0f
}
