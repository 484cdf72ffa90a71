/*
 * Holds a product's display name, optional info and icon, plus optional pickup timing.
 */
package eu.syrelio.features.menu.history.preorder

import java.time.LocalDateTime

data class OrderProductInfo(val name: String, val info: String?, val icon: String, val minPickupTimeMinutes: Long? = null, val departureTime: LocalDateTime? = null)
