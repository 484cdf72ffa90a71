/*
 * Maps a user's status to the JSON strings given by the @Json names through Moshi's standard enum
 * handling. $ENTRIES holds the constants from values() in declaration order.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@JsonClass(generateAdapter = false)
public enum UserStatus {
    @Json(name = "KEINER")
    NONE,
    @Json(name = "EINGABE_ERFORDERLICH")
    PHONE_NUMBER,
    @Json(name = "TELEFON_VERIFIZIERT")
    PHONE_NUMBER_VERIFIED,
    @Json(name = "VOLLSTAENDIG")
    COMPLETE_PROFILE,
    @Json(name = "EMAIL_VERIFIZIERT")
    EMAIL_VERIFIED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
