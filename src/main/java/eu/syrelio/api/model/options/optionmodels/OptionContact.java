/*
 * Contact option mapped by Gson that holds predefined messages, a free-text flag, a
 * message-available flag and two phone numbers: one for headquarters and one for the driver.
 */
package eu.syrelio.api.model.options.optionmodels;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import eu.syrelio.api.model.ContactMessage;

import java.io.Serializable;
import java.util.List;

public class OptionContact extends ProductOption implements Serializable {

	@SerializedName("vordefinierte_nachrichten")
	private List<ContactMessage> mContactMessages;

	@SerializedName("freitext_eingabe")
	private boolean mHasFreeText;

	@SerializedName("telefon_zentrale")
	private String mPhoneHeadquarter;

	@SerializedName("telefon_fahrer")
	private String mPhoneDriver;

	@SerializedName("nachricht")
	private boolean mIsMessageAvailable;

	/**
	 * True when at least one of the two numbers is non-null and non-empty, so an option with only
	 * a driver number counts. If both are null or "", it returns false.
	 */
	public boolean hasPhoneNumbers() {
		return !TextUtils.isEmpty(mPhoneDriver) || !TextUtils.isEmpty(mPhoneHeadquarter);
	}

	public String getPhoneDriver() {
		return mPhoneDriver;
	}

	public String getPhoneHeadquarter() {
		return mPhoneHeadquarter;
	}

	public boolean isMessageAvailable() {
		return mIsMessageAvailable;
	}

	public List<ContactMessage> getContactMessages() {
		return mContactMessages;
	}

	/**
	 * Reports the "freitext_eingabe" flag, which stays false when the key is absent from the JSON.
	 */
	public boolean isHasFreeText() {
		return mHasFreeText;
	}

	public void setPhoneDriver(String mPhoneDriver) {
		this.mPhoneDriver = mPhoneDriver;
	}

	public void setPhoneHeadquarter(String mPhoneHeadquarter) {
		this.mPhoneHeadquarter = mPhoneHeadquarter;
	}

	public void setMessageAvailable(boolean mIsMessageAvailable) {
		this.mIsMessageAvailable = mIsMessageAvailable;
	}

	public void setContactMessages(List<ContactMessage> mContactMessages) {
		this.mContactMessages = mContactMessages;
	}

	public void setHasFreeText(boolean mHasFreeText) {
		this.mHasFreeText = mHasFreeText;
	}

}
