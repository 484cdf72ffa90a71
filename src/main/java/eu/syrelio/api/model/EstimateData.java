package eu.syrelio.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The order estimate result holder
 */
public class EstimateData implements Serializable {

    /**
     * The amount to show on the screen
     */
    @SerializedName("preis_betrag")
    private double mAmount;

    /**
     * The currency name
     */
    @SerializedName("preis_waehrung")
    private String mCurrency;

    /**
     * The type of the price indicator
     * e.g. `Festpreis` or e.g. `ab`
     */
    @SerializedName("preis_text")
    private String mPriceText;

    /**
     * Parsed from "price_typ" but not exposed by any getter.
     */
    @SerializedName("price_typ")
    private String mPriceType;

    /**
     * The distance for the order in kilometers
     */
    @SerializedName("fahrtstrecke")
    private float mDistanceInKilometers;

    /**
     * The duration for the order in minutes
     */
    @SerializedName("fahrzeit")
    private int mDurationInMinutes;

    public int getDurationInMinutes() {
        return mDurationInMinutes;
    }

    public float getDistanceInKilometers() {
        return mDistanceInKilometers;
    }

    /**
     * The amount is a double, so currency rounding is left to whoever displays it.
     */
    public double getAmount() {
        return mAmount;
    }

    public String getPriceText() {
        return mPriceText;
    }

    public String getCurrency() {
        return mCurrency;
    }
}
