/*
 * Extends the address model with bookmark fields read from JSON (category, city, id and icon) and
 * builds two display strings from the inherited parts. getStreetLine joins street and house number
 * with no label fallback. getDisplayName prefers the POI name, and otherwise appends zip and
 * locality to that street line. A second constructor copies the inherited fields from a plain
 * address.
 */
package eu.syrelio.api.model;

import android.text.TextUtils;

import com.squareup.moshi.Json;

public class Bookmark
    extends Address
{
  public static final String HOME = "1";
  public static final String WORK = "2";
  public static final String OTHER = "3";

  @Json(name = "kategorie_id")
  private String mCategoryID;

  @Json(name = "ort_name")
  private String mCity;

  @Json(name = "id")
  private String mID;

  @Json(name = "icon")
  private String mIcon;

  public Bookmark()
  {
    super();
  }

  /**
   * Returns the address' street line, consisting of the street name and the housenumber, seperated
   * by a space.
   *
   * @return The street line for the bookmark.
   */
  public String getStreetLine()
  {
    StringBuilder sb = new StringBuilder();
    // A house number without a street name gives an empty line.
    if (!TextUtils.isEmpty(getStreetName()))
    {
      sb.append(getStreetName());

      if (!TextUtils.isEmpty(getHouseNumber()))
      {
        sb.append(' ').append(getHouseNumber());
      }
    }
    return sb.toString();
  }

  public String getDisplayName()
  {
    // A non-empty POI name replaces the whole address.
    if (getPoiName() != null && !getPoiName().isEmpty())
    {
      return getPoiName();
    }

    // Returns the formatted address, but without a potential label.
    StringBuilder sb = new StringBuilder(getStreetLine());

    // Street "Main St", house "5", zip "1010" and locality "Town" give "Main St 5, 1010 Town".
    // With no street line, the zip has no leading comma.
    if (!TextUtils.isEmpty(getZip()))
    {
      if (sb.length() > 0)
      {
        sb.append(", ");
      }
      sb.append(getZip());
    }

    // The locality is appended only when it is set.
    if (!TextUtils.isEmpty(getLocality()))
    {
      sb.append(' ').append(getLocality());
    }

    return sb.toString();
  }

  public String getCategoryID()
  {
    return mCategoryID;
  }

  public String getCity()
  {
    return mCity;
  }

  public String getID()
  {
    return mID;
  }

  public String getIcon()
  {
    return mIcon;
  }

  public void setCategoryID(String categoryID)
  {
    this.mCategoryID = categoryID;
  }

  public void setCity(String city)
  {
    this.mCity = city;
  }

  public void setID(String id)
  {
    this.mID = id;
  }

  public void setIcon(String icon)
  {
    this.mIcon = icon;
  }

  /**
   * Copies country, country code, house number, coordinates, locality, street, text, zip and POI
   * name. The label, station id and name, phone number, customer name and the bookmark's own
   * fields stay null.
   */
  public Bookmark(Address address)
  {
    setCountry(address.getCountry());
    setCountryShort(address.getCountryShort());
    setHouseNumber(address.getHouseNumber());
    setLatitude(address.getLatitude());
    setLongitude(address.getLongitude());
    setLocality(address.getLocality());
    setStreetName(address.getStreetName());
    setText(address.getText());
    setZip(address.getZip());
    setPoiName(address.getPoiName());
  }
}
