/*
 * Holds a remaining amount with its display title and text, read from the JSON keys betrag, titel
 * and text.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.Json;

public class RestAmount {

    @Json(name = "betrag")
    private double mAmount;

    @Json(name = "text")
    private String mText;

    @Json(name = "titel")
    private String mTitle;

    public double getAmount() {
        return mAmount;
    }

    public String getText() {
        return mText;
    }

    public String getTitle() {
        return mTitle;
    }

}
