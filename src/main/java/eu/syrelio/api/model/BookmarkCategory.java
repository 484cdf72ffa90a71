package eu.syrelio.api.model;

import android.content.Context;

import com.squareup.moshi.Json;

import eu.syrelio.R;

/**
 * Category of a saved address, as the server lists them; the default one (id "0") takes a label of the user's own.
 */
public class BookmarkCategory
{
  @Json(name = "id")
  private String mID;

  @Json(name = "name")
  private String mName;

  @Json(name = "icon")
  private String mIcon;

  @Json(name = "bild")
  private String mImageUrl;

  @Json(name = "label")
  private String mLabel;

  public static BookmarkCategory createDefault(Context context)
  {
    BookmarkCategory category = new BookmarkCategory();
    category.setID("0");
    category.setName(context.getString(R.string.category_type_other));
    return category;
  }

  public String getId()
  {
    return mID;
  }

  public String getID()
  {
    return mID;
  }

  public void setID(String id)
  {
    mID = id;
  }

  public String getName()
  {
    return mName;
  }

  public void setName(String name)
  {
    mName = name;
  }

  public String getIcon()
  {
    return mIcon;
  }

  public void setIcon(String icon)
  {
    mIcon = icon;
  }

  public String getImageUrl()
  {
    return mImageUrl;
  }

  public String getLabel()
  {
    return mLabel;
  }
}
