/*
 * Holds one invoice line read from JSON: @Json maps bruttobetrag, nettobetrag, mwst_satz and titel
 * onto the fields, though only the net amount and the title have getters.
 */
package eu.syrelio.api.model.payment;

import java.io.Serializable;

import com.squareup.moshi.Json;

public class InvoiceLineItem implements Serializable {
    @Json(name = "bruttobetrag")
    private double mAmountGross;

    @Json(name = "nettobetrag")
    private double mAmountNet;

    @Json(name = "mwst_satz")
    private double mTaxRate;

    @Json(name = "titel")
    private String mTitle;

    public double getAmountNet() {
        return mAmountNet;
    }

    public String getTitle() {
        return mTitle;
    }
}
