/*
 * Declares two view options, each mapped by Moshi to the JSON name on its annotation.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
public enum OptionView {
    @Json(name = "Standard")
    DEFAULT,
    @Json(name = "Assistant")
    STEP
}
