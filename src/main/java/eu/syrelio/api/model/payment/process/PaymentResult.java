/*
 * Holds the result of a payment, with each field filled from the German JSON key named in its
 * @Json annotation; only currency, order id and the nested remaining amount have getters here.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.Json;

public class PaymentResult {

    @Json(name = "abrechnungsfirma")
    private String mFirm;

    @Json(name = "produktbeschreibung")
    private String mProductDescription;

    @Json(name = "order_id")
    private String mOrderID;

    @Json(name = "zeitpunkt")
    private String mTimeStamp;

    @Json(name = "gesamtbetrag")
    private double mFullAmount;

    @Json(name = "waehrung")
    private String mCurrency;

    @Json(name = "id")
    private String mID;

    @Json(name = "terminal")
    private String mTerminal;

    /**
     * Nested JSON object decoded as a RestAmount.
     */
    @Json(name = "restbetrag")
    private RestAmount mRestAmount;

    public String getCurrency() {
        return mCurrency;
    }

    public String getOrderId() {
        return mOrderID;
    }

    public RestAmount getRestAmount() {
        return mRestAmount;
    }
}
