/*
 * Holds a payment instrument read from JSON: @Json maps icon, betrag and titel onto an icon
 * string, a double amount and a title, each with a getter.
 */
package eu.syrelio.api.model.payment;

import java.io.Serializable;

import com.squareup.moshi.Json;

public class PaymentInstrument implements Serializable {
    @Json(name = "icon")
    private String icon;

    @Json(name = "betrag")
    private double mAmount;

    @Json(name = "titel")
    private String mTitle;


    public double getAmount() {
        return mAmount;
    }

    public String getIcon(){
        return icon;
    }

    public String getTitle() {
        return mTitle;
    }
}
