/*
 * Price display option whose text, amount and currency are kept as strings exactly as received;
 * the price type is mapped but has no getter.
 */
package eu.syrelio.api.model.options.optionmodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OptionPriceInfo extends ProductOption implements Serializable {

	@SerializedName("preis_text")
	private String mPriceText;

	@SerializedName("preis_betrag")
	private String mAmount;

	@SerializedName("preis_waehrung")
	private String mCurrency;

	@SerializedName("price_typ")
	private String mPriceType;

	/**
	 * A fixed serialVersionUID lets Java serialization read stored instances after compatible
	 * class changes.
	 */
	private static final long serialVersionUID = 1755376771519693486L;

	public String getAmount() {
		return mAmount;
	}

	public String getPriceText() {
		return mPriceText;
	}

	public String getCurrency() {
		return mCurrency;
	}

}
