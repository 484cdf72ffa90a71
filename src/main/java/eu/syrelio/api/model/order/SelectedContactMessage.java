/*
 * Contact message choice holding a message id and text; it has setters only, so its values are
 * read back only through serialization under "nachricht_id" and "nachrichten_text".
 */
package eu.syrelio.api.model.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelectedContactMessage implements Serializable {
    @SerializedName("nachricht_id")
    private String mMessageID;
    @SerializedName("nachrichten_text")
    private String mMessageText;

    public void setMessageID(String messageID) {
        mMessageID = messageID;
    }

    public void setMessageText(String messageText) {
        mMessageText = messageText;
    }
}
