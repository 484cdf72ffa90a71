/*
 * Lists the kinds of input field, each read from and written to JSON as the short code in its
 * @Json name, for example "LA" for LIST_WITH_INPUT and "?" for UNKNOWN.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@JsonClass(
        generateAdapter = false
)
public enum FieldType {
    @Json(
            name = "A"
    )
    TEXT,
    @Json(
            name = "N"
    )
    NUMERIC,
    @Json(
            name = "M"
    )
    TEXT_MULTI_LINE,
    @Json(
            name = "T"
    )
    PHONE_NUMBER,
    @Json(
            name = "B"
    )
    CHECKBOX,
    @Json(
            name = "L"
    )
    LIST,
    @Json(
            name = "LA"
    )
    LIST_WITH_INPUT,
    @Json(
            name = "D"
    )
    DATE,
    @Json(
            name = "U"
    )
    TIME,
    @Json(
            name = "H"
    )
    HEADER,
    @Json(
            name = "R"
    )
    RADIO_GROUP,
    @Json(
            name = "F"
    )
    FUNCTION,
    @Json(
            name = "?"
    )
    UNKNOWN;

    /**
     * Cached list of the constants in declaration order, built once from values().
     */
    private static final EnumEntries<FieldType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
