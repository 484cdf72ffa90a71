/*
 * Address role, mapped by Moshi from the JSON strings A for START and Z for DESTINATION.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
public enum AddressType {
    @Json(name = "A") START,
    @Json(name = "Z") DESTINATION
}
