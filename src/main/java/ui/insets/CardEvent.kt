package ui.insets

import app.location3.DisplayInsets

/**
 * Insets a view covers on the map; flags tell which sides count (2 top, 4 bottom, 8 left, 16 right).
 */
data class CardEvent(val flags: Int, val insets: DisplayInsets)
