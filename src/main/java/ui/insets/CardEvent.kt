package ui.insets

import app.location3.DisplayInsets

/**
 * Insets a view covers on the map; flags tell which sides count (8 top, 16 right, 2 bottom, 4 left).
 */
data class CardEvent(val flags: Int, val insets: DisplayInsets)
