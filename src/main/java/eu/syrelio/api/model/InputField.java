package eu.syrelio.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * To store a dynamic input field in the payment
 */
public class InputField implements Serializable {

    /**
     * The ID for the input data
     */
    @SerializedName("id")
    private String mID;

    /**
     * A one- or two-letter code, matched by the is* methods below regardless of case.
     */
    @SerializedName("typ")
    private String mType;

    /**
     * The current user value (if any)
     */
    @SerializedName("wert")
    private String mValue;

    /**
     * Minimum number of input characters
     */
    @SerializedName("min")
    private int mMin;

    /**
     * Maximum number of input characters
     */
    @SerializedName("max")
    private int mMax;

    /**
     * Whether this input field has to be filled
     */
    @SerializedName("pflicht")
    private boolean mIsMandatory;

    /**
     * Whether this input field is only used for informative reason
     */
    @SerializedName("readonly")
    private boolean mIsReadonly;

    /**
     * Maps to "beschreibung".
     */
    @SerializedName("beschreibung")
    private String mDescription;

    /**
     * The physical size the field is rendered in, usually in characters
     */
    @SerializedName("size")
    private int mSize;

    /**
     * The caption for the field
     */
    @SerializedName("titel")
    private String mTitle;

    /**
     * The list of choices available
     */
    @SerializedName("auswahl")
    private List<InputFieldChoice> mChoices;

    /**
     *  Determines whether the given type is a text only input field or not
     *
     * @return `true` when the type can be answered with text, `false` otherwise
     */
    public boolean isTextInput() {
        // Checkbox, list, date, time, header and radio types are not text; an unknown or null type
        // matches no kind at all.
        return isAlphaNumericSingleLine() || isNumeric() || isAlphaNumericMultiLine() || isPhone();
    }

    public boolean isCheckbox() {
        return "B".equalsIgnoreCase(mType);
    }

    public boolean isList() {
        return "L".equalsIgnoreCase(mType);
    }

    public boolean isListWithInput() {
        // "LA" is a code of its own and does not also satisfy isList.
        return "LA".equalsIgnoreCase(mType);
    }

    public boolean isNumeric() {
        return "N".equalsIgnoreCase(mType);
    }

    public boolean isAlphaNumericSingleLine() {
        return "A".equalsIgnoreCase(mType);
    }

    public boolean isDate() {
        return "D".equalsIgnoreCase(mType);
    }

    public boolean isTime() {
        return "U".equalsIgnoreCase(mType);
    }

    public boolean isPhone() {
        return "T".equalsIgnoreCase(mType);
    }

    public boolean isAlphaNumericMultiLine() {
        return "M".equalsIgnoreCase(mType);
    }

    public boolean isHeader() {
        return "H".equalsIgnoreCase(mType);
    }

    public boolean isRadio() {
        return "R".equalsIgnoreCase(mType);
    }

    public String getID() {
        return mID;
    }

    public String getType() {
        return mType;
    }

    public int getMin() {
        return mMin;
    }

    public int getMax() {
        return mMax;
    }

    public boolean isMandatory() {
        return mIsMandatory;
    }

    public boolean isReadonly() {
        return mIsReadonly;
    }

    public int getSize() {
        return mSize;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getValue() {
        return mValue;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setID(String ID) {
        mID = ID;
    }

    public List<InputFieldChoice> getChoices() {
        return mChoices;
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Gives an empty list when there are no choices, and keeps the order of the server's choices.
     */
    public List<String> computeChoiceTitles() {
        List<String> result = new ArrayList<>();
        if (null != mChoices) {
            for (InputFieldChoice choice : mChoices) {
                result.add(choice.getName());
            }
        }
        return result;
    }

    /**
     * Positions match computeChoiceTitles, so an index can be used in both lists.
     */
    public List<String> computeChoiceIDs() {
        List<String> result = new ArrayList<>();
        if (null != mChoices) {
            for (InputFieldChoice choice: mChoices) {
                result.add(choice.getID());
            }
        }
        return result;
    }

}
