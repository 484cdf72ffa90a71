/*
 * Pairs a hint text with a callback run on expansion; the shared default has empty text and a
 * no-op callback.
 */
package eu.syrelio.features.maps.order.product

import text.Text

data class DragHint(
    val hint: Text,
    val onExpanded: () -> Unit = { }
) {
    companion object {
        private val DEFAULT = DragHint(
            hint = Text.EmptyText.EMPTY
        )
        val default: DragHint get() = DEFAULT
    }
}
