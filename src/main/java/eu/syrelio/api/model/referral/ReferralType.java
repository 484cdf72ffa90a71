/*
 * Referral start types, each bound to the JSON string Moshi reads and writes in place of the
 * constant name.
 */
package eu.syrelio.api.model.referral;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
public enum ReferralType {
    @Json(name = "APPSTART_NEW_USER") INSTALL,
    @Json(name = "APPSTART_EXISTING_USER") EXISTING;

}
