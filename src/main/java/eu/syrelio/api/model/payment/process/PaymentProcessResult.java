/*
 * Holds a display text and a payment process id from the JSON keys anzeige and id; only the id has
 * a getter.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.Json;

public class PaymentProcessResult {

    @Json(name = "anzeige")
    private String mDisplayText;

    @Json(name = "id")
    private String mPaymentProcessID;

    /**
     * The payment process identifier.
     */
    public String getPaymentProcessID() {
        return mPaymentProcessID;
    }
}
