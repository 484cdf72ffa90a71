/*
 * Holds two values read from JSON: @Json maps anzeigetext onto a message string and zahlungsmittel
 * onto a PaymentMethod from the order package.
 */
package eu.syrelio.api.model.payment;

import eu.syrelio.api.model.order.PaymentMethod;

import java.io.Serializable;

import com.squareup.moshi.Json;

public class PaymentMethodPostResult implements Serializable {
    @Json(name = "anzeigetext")
    private String mMessage;

    @Json(name = "zahlungsmittel")
    private PaymentMethod mPaymentMethod;

    public String getMessage() {
        return mMessage;
    }

    public PaymentMethod getPaymentMethod() {
        return mPaymentMethod;
    }
}
