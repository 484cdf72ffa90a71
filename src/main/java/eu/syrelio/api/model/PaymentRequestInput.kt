/*
 * Holds the field id and value pairs of a payment request, carried under the JSON key feldliste.
 */
package eu.syrelio.api.model

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentRequestInput(
    @Json(name = "feldliste")
    val fieldList: List<InputFieldValue>
) : Serializable {
    companion object {
        private const val serialVersionUID = 5582252460590991173L
    }
}
