/*
 * Order states that Moshi maps to and from the German JSON names given in each @Json annotation.
 */
package eu.syrelio.features.main.map;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
public enum OrderState {
    @Json(name="ERLEDIGT")
    DONE,
    @Json(name="VORBESTELLUNG")
    PRE_ORDER,
    @Json(name="AKTUELL")
    ACTIVE
}
