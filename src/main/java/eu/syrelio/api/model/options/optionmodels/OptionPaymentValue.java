/*
 * Chosen payment value nested under a payment option's "wert" key, holding only the selected
 * payment method's ID.
 */
package eu.syrelio.api.model.options.optionmodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OptionPaymentValue implements Serializable {

	@SerializedName("paymentmethod_id")
	private String mPaymentMethodID;

	public String getPaymentMethodID() {
		return mPaymentMethodID;
	}

	public void setPaymentMethodID(String mPaymentMethodID) {
		this.mPaymentMethodID = mPaymentMethodID;
	}

}
