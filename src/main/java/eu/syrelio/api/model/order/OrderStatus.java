/*
 * Lists the order states exchanged as JSON. Each constant keeps its wire name twice: once in its
 * Json annotation for Moshi and once in apiName for code that needs the raw string. Each constant
 * also carries an open flag. The six states up to EN_ROUTE are open, and FINISHED and CANCELLED
 * are the two closed ones.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
public enum OrderStatus {
    @Json(name = "VORGEMERKT")
    PRE_ORDERED(true, "VORGEMERKT"),
    @Json(name = "WARTET_AUF_FREIGABE")
    WAITING_APPROVAL(true, "WARTET_AUF_FREIGABE"),
    @Json(name = "IN_BEARBEITUNG")
    PROCESSING(true, "IN_BEARBEITUNG"),
    @Json(name = "IN_ANFAHRT")
    APPROACHING(true, "IN_ANFAHRT"),
    @Json(name = "BEI_ABFAHRTADRESSE")
    AT_PICKUP(true, "BEI_ABFAHRTADRESSE"),
    @Json(name = "UNTERWEGS")
    EN_ROUTE(true, "UNTERWEGS"),
    @Json(name = "ERLEDIGT")
    FINISHED(false, "ERLEDIGT"),
    @Json(name = "STORNO")
    CANCELLED(false, "STORNO");

    private final String apiName;
    private final boolean isOpen;

    OrderStatus(boolean isOpen, String apiName) {
        this.isOpen = isOpen;
        this.apiName = apiName;
    }

    public final String getApiName() {
        return apiName;
    }

    /**
     * Lets callers tell active orders from closed ones without listing constants; it is false only
     * for FINISHED and CANCELLED.
     */
    public final boolean isOpen() {
        return isOpen;
    }
}
