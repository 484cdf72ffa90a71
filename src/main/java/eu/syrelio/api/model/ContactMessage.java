package eu.syrelio.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Predefined message a customer can send to the driver.
 */
public class ContactMessage
{
  @SerializedName("id")
  private String mID;

  @SerializedName("titel")
  private String mTitle;

  public String getID()
  {
    return mID;
  }

  public void setID(String id)
  {
    mID = id;
  }

  public String getTitle()
  {
    return mTitle;
  }

  public void setTitle(String title)
  {
    mTitle = title;
  }
}
