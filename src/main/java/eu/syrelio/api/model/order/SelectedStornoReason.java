/*
 * Mutable, serializable holder that Moshi fills from the "stornogrund_id" and "text" keys; the id
 * has a getter and setter, the text only a setter.
 */
package eu.syrelio.api.model.order;

import java.io.Serializable;

import com.squareup.moshi.Json;

public class SelectedStornoReason implements Serializable
{
    @Json(name = "stornogrund_id") private String mReasonID;
    @Json(name = "text") private String mText;

    public String getReasonID()
    {
        return mReasonID;
    }

    public void setReasonID(String id)
    {
        mReasonID = id;
    }

    public void setText(String text)
    {
        mText = text;
    }
}
