/*
 * One entry of a product's "telefonliste": a display string and a number, filled by Gson and
 * exposed read-only.
 */
package eu.syrelio.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductPhoneData implements Serializable {

    private static final long serialVersionUID = -6912115086137387580L;

    @SerializedName("anzeige")
    private String mDisplay;

    @SerializedName("nummer")
    private String mNumber;

    public String getDisplay() {
        return mDisplay;
    }

    public String getNumber() {
        return mNumber;
    }
}
