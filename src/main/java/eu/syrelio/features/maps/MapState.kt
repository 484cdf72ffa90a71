/*
 * Lists the map states: idle, products with optional deep link and last order, rating an order,
 * and an active order.
 */
package eu.syrelio.features.maps

import android.net.Uri
import kotlin.time.Duration

sealed class MapState {
  object Idle : MapState()

  data class Products @JvmOverloads constructor(
    val deepLink: Uri? = null,
    val lastOrderId: String? = null,
    val shouldRequestPermissionOnCenterMap: Boolean = true,
    val timeStamp: Duration = Duration.ZERO
  ) : MapState()

  data class Rating(
    val orderId: String,
    val showOrderDetailWhenDone: Boolean = false
  ) : MapState()

  data class ActiveOrder(
    val orderId: String
  ) : MapState() {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var acknowledged: Boolean = false
  }
}
