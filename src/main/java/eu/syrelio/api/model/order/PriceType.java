/*
 * Price kinds mapped to and from fixed JSON strings through their Json annotations;
 * generateAdapter = false makes Moshi use its built-in enum handling instead of a generated
 * adapter.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@JsonClass(generateAdapter = false)
public enum PriceType {
    @Json(name = "")                     UNKNOWN,
    @Json(name = "FIXPREIS")             FIXED,
    @Json(name = "MINDESTPREIS")         MINIMUM,
    @Json(name = "GESCHAETZER_PREIS")    ESTIMATE,
    @Json(name = "PREISRANGE")           RANGE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
