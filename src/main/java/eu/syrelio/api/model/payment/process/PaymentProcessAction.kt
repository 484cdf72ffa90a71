package eu.syrelio.api.model.payment.process

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The action is a free string rather than an enum, so unknown values from the server still parse.
 */
@JsonClass(generateAdapter = true)
data class PaymentProcessAction(
        @Json(name = "action") val action: String,
        @Json(name = "url") val url: String? = null,
) {


    companion object {
        /**
         * When data is received with this action then app has to display an URL in a WebView
         */
        const val OPEN_URL_IN_WEBVIEW: String = "OPENURLINWEBVIEW"
    }
}
