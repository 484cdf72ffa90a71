/*
 * Generic option payload that pairs an option id and type with a value of any Serializable type T,
 * mapped to the JSON keys "id", "typ" and "wert".
 */
package eu.syrelio.api.model.options.optionrequest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The Serializable bound on T keeps the whole object Java-serializable, since the value is stored
 * as a field.
 */
public class OptionData<T extends Serializable> implements Serializable {
    private static final long serialVersionUID = -7016673963832515264L;

    @SerializedName("id")
    private String mID;
    @SerializedName("typ")
    private String mType;
    @SerializedName("wert")
    private T mValue;

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getID() {
        return mID;
    }

    public void setID(String ID) {
        this.mID = ID;
    }

    public T getValue() {
        return mValue;
    }

    public void setValue(T value) {
        this.mValue = value;
    }
}
