/*
 * Serializable value with an amount from the JSON key "betrag" and a title from the key "titel",
 * exposed through read-only getters.
 */
package eu.syrelio.api.model;

import java.io.Serializable;

import com.squareup.moshi.Json;

/**
 * a voucher from the backend
 */

public class Voucher implements Serializable {

    @Json(name = "betrag")
    private double mAmount;

    @Json(name = "titel")
    private String mTitle;

    public double getAmount() {
        return mAmount;
    }

    public String getTitle() {
        return mTitle;
    }
}
