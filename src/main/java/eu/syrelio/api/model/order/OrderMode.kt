/*
 * Maps the order-mode codes used in JSON to constants through their @Json names, and groups
 * PHONE_ORDER and AVAILABLE in ORDER_POSSIBLE.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class OrderMode {
    @Json(name = "NICHT_MOEGLICH")
    NOT_AVAILABLE,
    @Json(name = "MOEGLICH")
    AVAILABLE,
    @Json(name = "NUR_TELEFON")
    PHONE_ORDER,
    @Json(name = "INFOTEXT")
    INFORMATION;
    companion object {
        val ORDER_POSSIBLE = arrayOf(PHONE_ORDER, AVAILABLE)
    }
}
