/*
 * Lists four text input kinds. Each @Json name gives the one-letter JSON value ("N", "A", "M" or
 * "T") that Moshi's enum handling reads and writes.
 */
package eu.syrelio.api.model.order;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
public enum TextInputType {
    @Json(name = "N") TYPE_NUMERIC,
    @Json(name = "A") TYPE_ALPHA_NUMERIC,
    @Json(name = "M") TYPE_ALPHA_NUMERIC_MULTI,
    @Json(name = "T") TYPE_PHONE;

    private static final EnumEntries<TextInputType> ENTRIES = EnumEntriesKt.enumEntries(values());
}
