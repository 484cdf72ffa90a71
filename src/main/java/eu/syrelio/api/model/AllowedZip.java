/*
 * Deserialized allowed zip code entry; the country code and text are read from JSON, but only the
 * zip code is exposed.
 */
package eu.syrelio.api.model;

import java.io.Serializable;

import com.squareup.moshi.Json;

public class AllowedZip
    implements
        Serializable
{

  @Json(name = "staat_isoalpha2")
  private String mCountryCodeIsoAlpha2;

  @Json(name = "#text")
  private String mText;

  @Json(name = "plz")
  private String mZipCode;

  public String getZipCode()
  {
    return mZipCode;
  }
}
