/*
 * Payment method model read by Gson, describing title, type, currency, fixed amount, input
 * details, and active and selected state. The type checks in isCash and isVoucher and the default
 * in isActive decide how a method is classed when fields are missing.
 */
package eu.syrelio.api.model.payment;

import com.google.gson.annotations.SerializedName;

import eu.syrelio.api.model.PaymentInput;

import java.io.Serializable;

public class PaymentMethod implements Serializable {
    private static final long serialVersionUID = -5755826486224410660L;
    public static final String TYPE_VOUCHER = "Gutschein";

    @SerializedName("id")
    private String mID;
    @SerializedName("titel")
    private String mTitle;
    @SerializedName("typ")
    private String mType;
    @SerializedName("inaktiv_begruendung")
    private String mInactiveReasonText;
    @SerializedName("text")
    private String mText;
    @SerializedName("abrechnungsart")
    private String mChargingMethod;
    @SerializedName("eingabe")
    private PaymentInput mPaymentInput;
    @SerializedName("icon")
    private String mIcon;
    /**
     * Boxed so that an absent "aktiv" key stays null, which isActive treats as active.
     */
    @SerializedName("aktiv")
    private Boolean mIsActive;
    @SerializedName("ausgewaehlt")
    private boolean mIsSelected;
    @SerializedName("waehrung")
    private String mCurrency;
    /**
     * Primitive, so it is 0.0 when "fixbetrag" is absent.
     */
    @SerializedName("fixbetrag")
    private double mAmount;

    public String getCurrency() {
        return mCurrency;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public void setType(String type) {
        mType = type;
    }

    public PaymentInput getPaymentInput() {
        return mPaymentInput;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * Ignores case: "BAR", "bar" and "Bar" all count as cash, while null does not.
     */
    public boolean isCash() {
        return "BAR".equalsIgnoreCase(mType);
    }

    /**
     * A null type counts as a voucher; otherwise the comparison with TYPE_VOUCHER ignores case, so
     * "gutschein" also matches.
     */
    public boolean isVoucher() {
        return mType == null || mType.equalsIgnoreCase(TYPE_VOUCHER);
    }

    public String getInactiveReasonText() {
        return mInactiveReasonText;
    }

    public String getID() {
        return mID;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getText() {
        return mText;
    }

    public String getChargingMethod() {
        return mChargingMethod;
    }

    public String getType() {
        return mType;
    }

    public double getAmount() {
        return mAmount;
    }

    public boolean isActive() {
        // Null and TRUE both give true; only an explicit FALSE gives false.
        return mIsActive == null || mIsActive.compareTo(Boolean.TRUE) == 0;
    }
}
