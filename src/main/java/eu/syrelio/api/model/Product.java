/*
 * Gson-mapped, Serializable product description that combines display data, mode flags, phone
 * entries and two lists of ProductOption. Beyond plain accessors, it scans the start-page options
 * for an OptionAddress flagged as start address, or for OptionStation entries with address type
 * "A"; the destination check scans both the start-page and the further options for type "Z". The
 * color helpers start from app resource colors and replace them only with a parsable hex string
 * taken from the model.
 */
package eu.syrelio.api.model;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import eu.syrelio.R;
import eu.syrelio.api.model.options.optionmodels.OptionAddress;
import eu.syrelio.api.model.options.optionmodels.OptionStation;
import eu.syrelio.api.model.options.optionmodels.ProductOption;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class Product implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after the class changes; changing it makes
     * Java deserialization of older data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 8557385158676484845L;

    /**
     * Compared against mModus by isPhoneOnly and isInfoTextMode; the constant is the receiver of
     * equals, so a null mModus just yields false.
     */
    public static final String MODE_PHONE_ONLY = "NUR_TELEFON";
    public static final String MODE_INFOTEXT = "INFOTEXT";

    @SerializedName("id")
    private String mID;

    @SerializedName("modus")
    private String mModus;

    @SerializedName("titel")
    private String mTitle;

    @SerializedName("produkt_info")
    private List<ProductInfo> mProductInfo;

    /**
     * Primitive flags stay false when the JSON omits the key.
     */
    @SerializedName("radar_moeglich")
    private boolean mIsRadarAvailable;

    /**
     * The start-address and station scans read this list without a null check, so those methods
     * require it to be set.
     */
    @SerializedName("optionen_startseite")
    private List<ProductOption> mOptionsStartPage;

    @SerializedName("telefonliste")
    private List<ProductPhoneData> mPhoneData;

    @SerializedName("servicetelefonnummer")
    private String mServicePhoneNumber;

    @SerializedName("produkt_icon_slider")
    private String mProductIconSlider;

    @SerializedName("produkt_icon")
    private String mProductIcon;

    @SerializedName("produkt_farbe")
    private String mProductColor;

    @SerializedName("titel_slider")
    private String mTitleSlider;

    @SerializedName("bedingungen")
    private ProductConditions mConditions;

    @SerializedName("button_beschriftung")
    private ButtonCaptions mButtonCaptions;

    @SerializedName("oneclick_moeglich")
    private boolean mUseOneClick;

    @SerializedName("map_icon")
    private MapIcons mMapIcons;

    @SerializedName("support_id")
    private String mSupportID;

    @SerializedName("optionen_weitere_beschriftung")
    private String mMoreOptionsText;

    /**
     * May be null; getMoreOptions and hasDestinationStation both treat null as empty.
     */
    @SerializedName("optionen_weitere")
    private List<ProductOption> mMoreOptions;

    @Nullable
    public OptionAddress getStartAddressOption() {
        // Returns the first matching OptionAddress in list order; later start addresses are
        // ignored, and null means none is flagged.
        List<ProductOption> options = mOptionsStartPage;
        for (ProductOption option : options) {
            if (option instanceof OptionAddress) {
                OptionAddress address = (OptionAddress) option;
                if (address.isStartAddress()) {
                    return address;
                }
            }
        }
        return null;
    }

    @Nullable
    public Address getStartAddress() {
        // Same first-match scan as getStartAddressOption, returning the option's Address instead
        // of the option itself.
        List<ProductOption> optionsStartPage = mOptionsStartPage;
        for (ProductOption option : optionsStartPage) {
            if (option instanceof OptionAddress) {
                OptionAddress address = (OptionAddress) option;
                if (address.isStartAddress()) {
                    return address.getAddress();
                }
            }
        }
        return null;
    }

    public boolean hasStartStation() {
        List<ProductOption> optionsStartPage = mOptionsStartPage;

        for (ProductOption option : optionsStartPage) {
            if (option instanceof OptionStation) {
                OptionStation optionStation = (OptionStation) option;
                // Requires a non-null address type; matching is exact and case-sensitive, so "a"
                // does not count. Only the start-page list is searched.
                if (optionStation.getAddressType().equals("A")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasDestinationStation() {
        // Copies the start-page list so that appending the further options leaves
        // mOptionsStartPage untouched; for example, a "Z" station that exists only in mMoreOptions
        // still returns true.
        List<ProductOption> allOptions = new ArrayList<>(mOptionsStartPage);
        if (mMoreOptions != null) {
            allOptions.addAll(mMoreOptions);
        }
        for (ProductOption option : allOptions) {
            if (option instanceof OptionStation) {
                OptionStation optionStation = (OptionStation) option;
                if (optionStation.getAddressType().equals("Z")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isPhoneOnly() {
        return MODE_PHONE_ONLY.equals(mModus);
    }

    public boolean isInfoTextMode() {
        return MODE_INFOTEXT.equals(mModus);
    }

    public MapIcons getMapIcons() {
        return mMapIcons;
    }

    public String getProductIcon() {
        return mProductIcon;
    }

    public void setProductIcon(String productIcon) {
        mProductIcon = productIcon;
    }

    public boolean isUseOneClick() {
        return mUseOneClick;
    }

    public void setUseOneClick(boolean useOneClick) {
        this.mUseOneClick = useOneClick;
    }

    public String getMoreOptionsText() {
        return mMoreOptionsText;
    }

    public void setMoreOptionsText(String moreOptionsText) {
        this.mMoreOptionsText = moreOptionsText;
    }

    public List<ProductOption> getMoreOptions() {
        // Builds a fresh list on each call and drops null entries, so [opt, null] yields [opt];
        // edits to the result do not reach mMoreOptions.
        List<ProductOption> options = new ArrayList<>();
        if (mMoreOptions != null) {
            for (ProductOption option : mMoreOptions) {
                if (option != null) {
                    options.add(option);
                }
            }
        }
        return options;
    }

    public List<ProductPhoneData> getPhoneData() {
        return mPhoneData;
    }

    public ButtonCaptions getButtonCaptions() {
        return mButtonCaptions;
    }

    public void setButtonCaptions(ButtonCaptions buttonCaptions) {
        this.mButtonCaptions = buttonCaptions;
    }

    public void setMoreOptions(List<ProductOption> moreOptions) {
        mMoreOptions = moreOptions;
    }

    public int getProductOrDefaultColorAsInt(Context context) {
        // Starts from the accent resource color; a null or empty product color keeps it, and an
        // unparsable one also falls back to it through fetchColor.
        int color = ContextCompat.getColor(context, R.color.colorAccent);
        if (!TextUtils.isEmpty(mProductColor)) {
            color = fetchColor(color, mProductColor);
        }
        return color;
    }

    public int getButtonTextColor(Context context) {
        int color = ContextCompat.getColor(context, R.color.button_title_color);
        ButtonCaptions buttonCaptions = getButtonCaptions();
        // Null captions or an empty button color keep the resource default.
        if (buttonCaptions != null && !TextUtils.isEmpty(buttonCaptions.getButtonColor())) {
            color = fetchColor(color, buttonCaptions.getButtonColor());
        }
        return color;
    }

    private int fetchColor(int defaultColor, String colorValue) {
        try {
            // Accepts values with or without a leading '#': "FF0000" becomes "#FF0000" and parses
            // to opaque red, 0xFFFF0000. Color.parseColor takes #RRGGBB or #AARRGGBB.
            if (!colorValue.startsWith("#")) {
                colorValue = "#" + colorValue;
            }
            return Color.parseColor(colorValue);
        } catch (IllegalArgumentException iae) {
            Timber.e("Color (" + colorValue + ") is not parsable");
            return defaultColor;
        }
    }

    /**
     * Returns the live list, not a copy and without null filtering, unlike getMoreOptions.
     */
    public List<ProductOption> getOptionsStartPage() {
        return mOptionsStartPage;
    }

    public void setOptionsStartPage(List<ProductOption> optionsStartPage) {
        mOptionsStartPage = optionsStartPage;
    }

    public String getID() {
        return mID;
    }

    public void setID(String ID) {
        mID = ID;
    }

    public String getModus() {
        return mModus;
    }

    public void setModus(String modus) {
        mModus = modus;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public List<ProductInfo> getProductInfo() {
        return mProductInfo;
    }

    public void setProductInfo(List<ProductInfo> productInfo) {
        mProductInfo = productInfo;
    }

    public boolean isRadarAvailable() {
        return mIsRadarAvailable;
    }

    public void setRadarAvailable(boolean radarAvailable) {
        mIsRadarAvailable = radarAvailable;
    }

    public String getProductIconSlider() {
        return mProductIconSlider;
    }

    public ProductConditions getConditions() {
        return mConditions;
    }

    public String getTitleSlider() {
        return mTitleSlider;
    }

    public String getSupportID() {
        return mSupportID;
    }

    public void setSupportID(String supportID) {
        mSupportID = supportID;
    }

    public String getServicePhoneNumber() {
        return mServicePhoneNumber;
    }

    public void setServicePhoneNumber(String servicePhoneNumber) {
        mServicePhoneNumber = servicePhoneNumber;
    }
}
