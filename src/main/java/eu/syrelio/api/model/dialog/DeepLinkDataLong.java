/*
 * Gson-mapped flat record of deep-link parameters: app and product ids, personal data, an external
 * user id, a departure time, features, and parallel destination (dst_) and departure (dep_)
 * address blocks. Every field is a String with its own getter and setter. No setter validates or
 * converts input, so absent keys stay null and coordinates stay text. Because all values are
 * strings, a JSON object of string values, such as the one DeepLinkData.getJson builds from query
 * parameters, can map onto it directly.
 */
package eu.syrelio.api.model.dialog;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike Product and the other model classes here, it does not implement Serializable, so it
 * cannot be passed where a Serializable is required.
 */
public class DeepLinkDataLong {

    /**
     * Identifiers are opaque strings; no format is checked.
     */
    @SerializedName("app_id")
    private String mAppID;

    @SerializedName("product_id")
    private String mProductID;

    @SerializedName("firstname")
    private String mFirstname;

    /**
     * The JSON key is "lastname" while the accessor is getLastName. Renaming the field does not
     * change the key; only the annotation does.
     */
    @SerializedName("lastname")
    private String mLastName;

    @SerializedName("phone")
    private String mPhone;

    @SerializedName("ext_user_id")
    private String mExternalUserID;

    /**
     * Kept as the raw parameter text; interpreting any time format is left to the reader.
     */
    @SerializedName("dep_time")
    private String mDepartureTime;

    /**
     * A single string; it is not split into items here.
     */
    @SerializedName("features")
    private String mFeatures;

    /**
     * Destination address parts. Each one is optional and none depends on another, so any subset
     * may be set.
     */
    @SerializedName("dst_country")
    private String mDestinationCountry;

    @SerializedName("dst_town")
    private String mDestinationTown;

    @SerializedName("dst_zip")
    private String mDestinationZip;

    @SerializedName("dst_street")
    private String mDestinationStreet;

    @SerializedName("dst_street_number")
    private String mDestinationStreetNumber;

    /**
     * Latitude and longitude as text, never parsed here. Converting them to numbers is up to the
     * caller, which must handle empty or non-numeric values.
     */
    @SerializedName("dst_lat")
    private String mDestinationLatitude;

    @SerializedName("dst_lng")
    private String mDestinationLongitude;

    /**
     * The departure block mirrors the destination fields above, using the dep_ prefix.
     */
    @SerializedName("dep_country")
    private String mDepartureCountry;

    @SerializedName("dep_town")
    private String mDepartureTown;

    @SerializedName("dep_zip")
    private String mDepartureZip;

    @SerializedName("dep_street")
    private String mDepartureStreet;

    @SerializedName("dep_street_number")
    private String mDepartureStreetNumber;

    /**
     * These are the same keys that DeepLinkData.getDeparturePosition reads from a query; here they
     * stay unparsed.
     */
    @SerializedName("dep_lat")
    private String mDepartureLatitude;

    @SerializedName("dep_lng")
    private String mDepartureLongitude;

    /**
     * Getters return the stored value unchanged, possibly null.
     */
    public String getAppID() {
        return mAppID;
    }

    /**
     * Setters assign directly; passing null clears a field.
     */
    public void setAppID(String appID) {
        mAppID = appID;
    }

    public String getProductID() {
        return mProductID;
    }

    public void setProductID(String productID) {
        mProductID = productID;
    }

    public String getFirstname() {
        return mFirstname;
    }

    public void setFirstname(String firstname) {
        mFirstname = firstname;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getExternalUserID() {
        return mExternalUserID;
    }

    public void setExternalUserID(String externalUserID) {
        mExternalUserID = externalUserID;
    }

    public String getDepartureTime() {
        return mDepartureTime;
    }

    public void setDepartureTime(String departureTime) {
        mDepartureTime = departureTime;
    }

    public String getFeatures() {
        return mFeatures;
    }

    public void setFeatures(String features) {
        mFeatures = features;
    }

    public String getDestinationCountry() {
        return mDestinationCountry;
    }

    public void setDestinationCountry(String destinationCountry) {
        mDestinationCountry = destinationCountry;
    }

    public String getDestinationTown() {
        return mDestinationTown;
    }

    public void setDestinationTown(String destinationTown) {
        mDestinationTown = destinationTown;
    }

    public String getDestinationZip() {
        return mDestinationZip;
    }

    public void setDestinationZip(String destinationZip) {
        mDestinationZip = destinationZip;
    }

    public String getDestinationStreet() {
        return mDestinationStreet;
    }

    public void setDestinationStreet(String destinationStreet) {
        mDestinationStreet = destinationStreet;
    }

    public String getDestinationStreetNumber() {
        return mDestinationStreetNumber;
    }

    public void setDestinationStreetNumber(String destinationStreetNumber) {
        mDestinationStreetNumber = destinationStreetNumber;
    }

    public String getDestinationLatitude() {
        return mDestinationLatitude;
    }

    public void setDestinationLatitude(String destinationLatitude) {
        mDestinationLatitude = destinationLatitude;
    }

    public String getDestinationLongitude() {
        return mDestinationLongitude;
    }

    public void setDestinationLongitude(String destinationLongitude) {
        mDestinationLongitude = destinationLongitude;
    }

    public String getDepartureCountry() {
        return mDepartureCountry;
    }

    public void setDepartureCountry(String departureCountry) {
        mDepartureCountry = departureCountry;
    }

    public String getDepartureTown() {
        return mDepartureTown;
    }

    public void setDepartureTown(String departureTown) {
        mDepartureTown = departureTown;
    }

    public String getDepartureZip() {
        return mDepartureZip;
    }

    public void setDepartureZip(String departureZip) {
        mDepartureZip = departureZip;
    }

    public String getDepartureStreet() {
        return mDepartureStreet;
    }

    public void setDepartureStreet(String departureStreet) {
        mDepartureStreet = departureStreet;
    }

    public String getDepartureStreetNumber() {
        return mDepartureStreetNumber;
    }

    public void setDepartureStreetNumber(String departureStreetNumber) {
        mDepartureStreetNumber = departureStreetNumber;
    }

    public String getDepartureLatitude() {
        return mDepartureLatitude;
    }

    public void setDepartureLatitude(String departureLatitude) {
        mDepartureLatitude = departureLatitude;
    }

    public String getDepartureLongitude() {
        return mDepartureLongitude;
    }

    public void setDepartureLongitude(String departureLongitude) {
        mDepartureLongitude = departureLongitude;
    }
}
