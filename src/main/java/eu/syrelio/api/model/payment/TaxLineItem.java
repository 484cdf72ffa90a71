/*
 * Serializable value holding an amount and a tax rate as doubles, bound by Moshi to the JSON keys
 * betrag and mwst_satz.
 */
package eu.syrelio.api.model.payment;

import java.io.Serializable;

import com.squareup.moshi.Json;

public class TaxLineItem implements Serializable {

    @Json(name = "betrag")
    private double mAmount;

    @Json(name = "mwst_satz")
    private double mTaxRate;

    public double getAmount() {
        return mAmount;
    }

    public double getTaxRate() {
        return mTaxRate;
    }
}
