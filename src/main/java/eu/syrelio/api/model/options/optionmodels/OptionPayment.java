/*
 * Payment option holding the available payment methods, a currency, tip percentages, a tip step
 * amount, a round-up flag and the chosen payment value.
 */
package eu.syrelio.api.model.options.optionmodels;

import com.google.gson.annotations.SerializedName;

import eu.syrelio.api.model.payment.PaymentMethod;

import java.io.Serializable;
import java.util.List;

public class OptionPayment extends ProductOption implements Serializable {

	@SerializedName("zahlungsmittel")
	private List<PaymentMethod> mPaymentMethodList;

	@SerializedName("waehrung")
	private String mCurrency;

	/**
	 * Tip percentages are kept as unparsed strings.
	 */
	@SerializedName("trinkgeldprozentliste")
	private List<String> mTipList;

	/**
	 * A missing step key leaves this at 0.0.
	 */
	@SerializedName("trinkgeld_schritt_betrag")
	private double mTipCountAmount;

	@SerializedName("aufrunden")
	private boolean isRoundUp;

	/**
	 * The chosen method is an OptionPaymentValue object rather than a plain string, so the JSON
	 * "wert" must be an object with a "paymentmethod_id" key.
	 */
	@SerializedName("wert")
	private OptionPaymentValue mValue;

	public void setValue(OptionPaymentValue mValue) {
		this.mValue = mValue;
	}

	public List<PaymentMethod> getPaymentMethodList() {
		return mPaymentMethodList;
	}

	public String getCurrency() {
		return mCurrency;
	}

	public void setCurrency(String mCurrency) {
		this.mCurrency = mCurrency;
	}

	public List<String> getTipList() {
		return mTipList;
	}

	public void setTipList(List<String> mTipList) {
		this.mTipList = mTipList;
	}

	public double getTipCountAmount() {
		return mTipCountAmount;
	}

	public void setTipCountAmount(double mTipCountAmount) {
		this.mTipCountAmount = mTipCountAmount;
	}

	public boolean isRoundUp() {
		return isRoundUp;
	}

	public void setRoundUp(boolean isRoundUp) {
		this.isRoundUp = isRoundUp;
	}

	public OptionPaymentValue getValue() {
		return mValue;
	}
}
