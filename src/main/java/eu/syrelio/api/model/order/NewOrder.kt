/*
 * Order payload for Moshi's generated adapter: a product identifier, the entered option values,
 * and an app id that defaults to null.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewOrder(
    @Json(name = "product_id") val productID: String,
    @Json(name = "eingaben") val optionData: List<OptionValue>,
    @Json(name = "deeplink_app_id") val attributedAppId: String? = null
)
