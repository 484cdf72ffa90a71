/*
 * Gson model for a billing address. Besides the raw getters and setters, it builds two display
 * lines.
 */
package eu.syrelio.api.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class PaymentAddress {

    /**
     * The JSON key `name` carries the last name. The first name comes separately from `vorname`.
     */
    @SerializedName("name")
    private String mLastName;

    @SerializedName("firmenname")
    private String mCompanyName;

    @SerializedName("ort_name")
    private String mCity;

    @SerializedName("vorname")
    private String mFirstName;

    @SerializedName("strasse_name")
    private String mStreet;

    @SerializedName("plz")
    private String mZip;

    @SerializedName("hausnummer")
    private String mStreetNumber;

    /**
     * Joins street and house number with one space, skipping any part that is null or empty per
     * `TextUtils.isEmpty`. For example, "Main St" and "5" give "Main St 5", only "5" gives "5",
     * and nothing set gives "".
     */
    public String fetchStreetLine() {
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(mStreet)) {
            sb.append(mStreet);
        }
        if (!TextUtils.isEmpty(mStreetNumber)) {
            // A separator is added only when a street precedes, so a lone number has no leading
            // space.
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(mStreetNumber);
        }

        return sb.toString();
    }

    /**
     * Builds the same way as the street line but from zip then city. For example, "10115" and
     * "Berlin" give "10115 Berlin", and only a city gives the city alone.
     */
    public String fetchCityLine() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(mZip)) {
            sb.append(mZip);
        }
        if (!TextUtils.isEmpty(mCity)) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(mCity);
        }
        return sb.toString();
    }

    public String getCity() {
        return mCity;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getStreetNumber() {
        return mStreetNumber;
    }

    public String getZip() {
        return mZip;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setCompanyName(String companyName) {
        mCompanyName = companyName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setStreet(String street) {
        mStreet = street;
    }

    public void setStreetNumber(String streetNumber) {
        mStreetNumber = streetNumber;
    }

    public void setZip(String zip) {
        mZip = zip;
    }
}
