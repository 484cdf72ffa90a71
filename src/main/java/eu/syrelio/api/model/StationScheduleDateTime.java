package eu.syrelio.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One departure of a station schedule; the date is the server's "date time" text.
 */
public class StationScheduleDateTime
{
  @SerializedName("id")
  private String mID;

  @SerializedName("name")
  private String mName;

  @SerializedName("datum")
  private String mDate;

  public String getID()
  {
    return mID;
  }

  public String getName()
  {
    return mName;
  }

  public String getDate()
  {
    return mDate;
  }
}
