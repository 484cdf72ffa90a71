/*
 * Holds a postal address read from backend JSON, with Moshi mapping each field to its German-keyed
 * property, and builds display strings from those fields. getStreetAddress gives the street line,
 * or the label when there is no street. getFormattedAddress gives zip and locality, prefixed by
 * the street line only when a label is set and the street line differs from it. Setters and
 * getters expose every field except phone number and customer name.
 */
package eu.syrelio.api.model;

import android.text.TextUtils;

import java.io.Serializable;

import com.squareup.moshi.Json;

@Deprecated
public class Address
    implements
        Serializable
{
  /**
   * Fixed so that serialized instances stay readable across compatible changes to this class.
   */
  private static final long serialVersionUID = 7289371646156958546L;

  @Json(name = "ort_staat")
  private String mCountry;

  @Json(name = "ort_staat_isoalpha2")
  private String mCountryShort;

  @Json(name = "kunde_name")
  private String mCustomerName;

  @Json(name = "hausnummer_ecke")
  private String mHouseNumber;

  @Json(name = "label")
  private String mLabel;

  /**
   * The JSON key y holds the latitude and x the longitude; both stay 0.0 when the key is absent.
   */
  @Json(name = "y")
  private double mLatitude;

  @Json(name = "ort_ortname")
  private String mLocality;

  @Json(name = "x")
  private double mLongitude;

  @Json(name = "telefonnummer")
  private String mPhoneNumber;

  @Json(name = "poi_name")
  private String mPoiName;

  @Json(name = "haltestellen_id")
  private String mStationID;

  @Json(name = "haltestellen_name")
  private String mStationName;

  @Json(name = "strasse_name")
  private String mStreetName;

  @Json(name = "text")
  private String mText;

  @Json(name = "ort_plz")
  private String mZip;

  private boolean hasLabel()
  {
    return !TextUtils.isEmpty(mLabel);
  }

  public void setStreetName(String mStreetName)
  {
    this.mStreetName = mStreetName;
  }

  public void setText(String mText)
  {
    this.mText = mText;
  }

  public void setZip(String mZip)
  {
    this.mZip = mZip;
  }

  /**
   * Returns the street name with the house number, or the label if there is
   * no street name.
   *
   * @return The street part of the address.
   */
  public String getStreetAddress()
  {
    StringBuilder sb = new StringBuilder();

    // The street name takes precedence over the label: street "Main St" with house "5" gives "Main
    // St 5". A house number without a street is ignored, and the label is used instead.
    if (!TextUtils.isEmpty(mStreetName))
    {
      sb.append(mStreetName);

      if (!TextUtils.isEmpty(mHouseNumber))
      {
        sb.append(' ').append(mHouseNumber);
      }
    }
    else if (!TextUtils.isEmpty(mLabel))
    {
      sb.append(mLabel);
    }

    return sb.toString();
  }

  /**
   * Returns an address string with zip and locality, preceded by the street
   * name and number when a label is set and the street line differs from it.
   *
   * @return The formatted address.
   */
  public String getFormattedAddress()
  {
    StringBuilder sb = new StringBuilder();

    // Without a label the street is left out entirely, so the result holds only zip and locality,
    // for example "1010 Town".
    if (hasLabel())
    {
      StringBuilder tmp = new StringBuilder();
      // A street that starts with the label is skipped, so label "Main" with street "Main St"
      // gives an empty street part.
      if (!TextUtils.isEmpty(mStreetName) && !mStreetName.startsWith(mLabel))
      {
        tmp.append(mStreetName);
        if (!TextUtils.isEmpty(mHouseNumber))
        {
          tmp.append(' ').append(mHouseNumber);
        }
      }

      String s = tmp.toString();
      // Label "Home", street "Main St" and house "5" add "Main St 5, " here, and the method
      // returns "Main St 5, 1010 Town". An empty s differs from the non-empty label but adds
      // nothing, since the separator follows only existing text.
      if (!s.equals(mLabel))
      {
        sb.append(s);
        if (sb.length() > 0)
        {
          sb.append(", ");
        }
      }
    }

    if (!TextUtils.isEmpty(mZip))
    {
      sb.append(mZip);
    }

    if (!TextUtils.isEmpty(mLocality))
    {
      // A single space separates zip and locality: zip "1010" and locality "Town" give "1010
      // Town".
      if (sb.length() > 0)
      {
        sb.append(' ');
      }
      sb.append(mLocality);
    }

    return sb.toString();
  }

  public String getCountry()
  {
    return mCountry;
  }

  public String getCountryShort()
  {
    return mCountryShort;
  }

  public String getHouseNumber()
  {
    return mHouseNumber;
  }

  public String getLabel()
  {
    return mLabel;
  }

  public double getLatitude()
  {
    return mLatitude;
  }

  public String getLocality()
  {
    return mLocality;
  }

  public double getLongitude()
  {
    return mLongitude;
  }

  public String getPoiName()
  {
    return mPoiName;
  }

  public String getStationID()
  {
    return mStationID;
  }

  public String getStationName()
  {
    return mStationName;
  }

  public String getStreetName()
  {
    return mStreetName;
  }

  public String getText()
  {
    return mText;
  }

  public String getZip()
  {
    return mZip;
  }

  public void setCountry(String country)
  {
    this.mCountry = country;
  }

  public void setCountryShort(String countryShort)
  {
    this.mCountryShort = countryShort;
  }

  public void setHouseNumber(String houseNumber)
  {
    this.mHouseNumber = houseNumber;
  }

  public void setLabel(String label)
  {
    this.mLabel = label;
  }

  public void setLatitude(double latitude)
  {
    this.mLatitude = latitude;
  }

  public void setLocality(String locality)
  {
    this.mLocality = locality;
  }

  public void setLongitude(double longitude)
  {
    this.mLongitude = longitude;
  }

  public void setPoiName(String poiName)
  {
    this.mPoiName = poiName;
  }

  public void setStationID(String stationID)
  {
    this.mStationID = stationID;
  }

  public void setStationName(String stationName)
  {
    this.mStationName = stationName;
  }
}
