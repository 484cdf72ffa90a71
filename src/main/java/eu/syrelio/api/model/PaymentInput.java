/*
 * Serializable Gson model for a payment input block: a display text plus the `InputField` entries
 * to render.
 */
package eu.syrelio.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaymentInput implements Serializable {

    @SerializedName("anzeigetext")
    private String mText;

    /**
     * This list is null when the key is absent from the JSON.
     */
    @SerializedName("feldliste")
    private List<InputField> mFieldList;

    public String getText() {
        return mText;
    }

    public List<InputField> getFieldList() {
        return mFieldList;
    }

}
