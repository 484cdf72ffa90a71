/*
 * Lists the states of a transaction detail, each mapped to the German JSON name in its @Json
 * annotation.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
public enum TransactionDetailStatus {
    @Json(name="OFFEN")
    OPEN,
    @Json(name="IN_BEARBEITUNG")
    PROCESSING,
    @Json(name="ABGESCHLOSSEN")
    FINISHED;
}
