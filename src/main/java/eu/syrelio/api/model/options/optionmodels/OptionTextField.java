/*
 * Text-field product option whose JSON fields describe the input: an input-type code, a
 * placeholder, min, max, size and the entered value under "wert". Each of the four isX methods
 * compares the stored type code against one fixed letter, so at most one of them is true for a
 * given code.
 */
package eu.syrelio.api.model.options.optionmodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OptionTextField extends ProductOption implements Serializable {
    /**
     * Compared case-sensitively: "N" makes isNumeric true, "A" single-line, "T" phone and "M"
     * multi-line; null or any other code, lower-case "n" included, makes all four false.
     */
    @SerializedName("eingabe_typ")
    private String mInputType;
    @SerializedName("platzhalter")
    private String mPlaceholder;
    @SerializedName("min")
    private int mMin;
    @SerializedName("max")
    private int mMax;
    @SerializedName("size")
    private int mSize;

    @SerializedName("wert")
    private String mValue;

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public boolean isNumeric() {
        return "N".equals(mInputType);
    }

    public boolean isAlphaNumericSingleLine() {
        return "A".equals(mInputType);
    }

    public boolean isPhone() {
        return "T".equals(mInputType);
    }

    public boolean isAlphaNumericMultiLine() {
        return "M".equals(mInputType);
    }

    public String getPlaceholder() {
        return mPlaceholder;
    }

    public void setPlaceholder(String placeholder) {
        mPlaceholder = placeholder;
    }

    public int getMin() {
        return mMin;
    }

    public void setMin(int min) {
        mMin = min;
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        this.mMax = max;
    }

    public int getSize() {
        return mSize;
    }

    public void setSize(int size) {
        mSize = size;
    }

    public String getInputType() {
        return mInputType;
    }

    public void setInputType(String inputType) {
        mInputType = inputType;
    }
}
