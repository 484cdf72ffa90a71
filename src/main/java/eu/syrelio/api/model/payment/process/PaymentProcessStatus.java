/*
 * Lists the stages of a payment process, each read from and written as the German name in its
 * @Json annotation.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * With no generated adapter, Moshi's built-in enum adapter is used, and a name that matches no
 * constant fails decoding.
 */
@JsonClass(generateAdapter = false)
public enum PaymentProcessStatus {
    @Json(name="SUCHE_ZAHLUNG")
    LOOKING_FOR_PAYMENT,
    @Json(name="ZAHLUNG_GEFUNDEN")
    PAYMENT_FOUND,
    @Json(name="KEINE_ZAHLUNG_GEFUNDEN")
    NO_PAYMENT_FOUND,
    @Json(name="ZAHLUNG_TRANSAKTION")
    PAYMENT_TRANSACTION_PROCESSING,
    @Json(name="ZAHLUNG_FEHLGESCHLAGEN")
    PAYMENT_TRANSACTION_FAILED,
    @Json(name="ZAHLUNG_DURCHGEFUEHRT")
    PAYMENT_TRANSACTION_SUCCESS,
    @Json(name="ZAHLUNG_ABGEBROCHEN")
    PAYMENT_TRANSACTION_CANCELLED;
}
