package eu.syrelio.api.model.request;

import kf.Json;
import kf.JsonClass;

@JsonClass(generateAdapter = false)
public enum PaymentMethodCreation {
    /**
     * The wire names are the JSON values; the constant names are local only.
     */
    @Json(name = "MANUELL") MANUAL,
    @Json(name = "AUTOMATISCH") AUTOMATIC;

}
