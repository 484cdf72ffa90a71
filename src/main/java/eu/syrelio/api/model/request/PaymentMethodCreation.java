/*
 * The two ways a payment method can be created, each mapped to the JSON string Moshi uses in place
 * of the constant name.
 */
package eu.syrelio.api.model.request;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
public enum PaymentMethodCreation {
    @Json(name = "MANUELL") MANUAL,
    @Json(name = "AUTOMATISCH") AUTOMATIC;

}
