/*
 * List option holding the choices, a display type, the selected value as a choice ID and a
 * multi-choice flag. findValueObject resolves the value to its ListChoice, and the is-methods
 * classify the display type.
 */
package eu.syrelio.api.model.options.optionmodels;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OptionList extends ProductOption implements Serializable {

	@SerializedName("auswahl")
	private List<ListChoice> mChoiceList;

	@SerializedName("darstellung")
	private String mDisplayType;

	@SerializedName("wert")
	private String mValue;

	@SerializedName("mehrfach_auswahl")
	private boolean mMultiChoiceMode;

	public boolean isMultiChoiceMode() {
		return mMultiChoiceMode;
	}

	public void setMultiChoiceMode(boolean mMultiChoiceMode) {
		this.mMultiChoiceMode = mMultiChoiceMode;
	}

	/**
	 * Returns the first choice whose ID equals the value. It returns null when the value is null
	 * or empty, or when no choice matches. A non-empty value requires a non-null choice list and
	 * non-null IDs.
	 */
	@Nullable
	public ListChoice findValueObject() {
		if (!TextUtils.isEmpty(mValue)) {
			for (ListChoice choice : mChoiceList) {
				if (choice.getID().equals(mValue)) {
					return choice;
				}
			}
		}

		return null;
	}

	public String getValue() {
		return mValue;
	}

	public void setValue(String mValue) {
		this.mValue = mValue;
	}

	public String getDisplayType() {
		return mDisplayType;
	}

	public void setDisplayType(String mDisplayType) {
		this.mDisplayType = mDisplayType;
	}

	public List<ListChoice> getChoiceList() {
		return mChoiceList;
	}

	public void setChoiceList(List<ListChoice> mChoiceList) {
		this.mChoiceList = mChoiceList;
	}

	/**
	 * Display-type checks ignore case, so "slider" and "Slider" both match; a null type matches
	 * none of them.
	 */
	public boolean isSlider() {
		return "SLIDER".equalsIgnoreCase(mDisplayType);
	}

	public boolean isPicker() {
		return "PICKER".equalsIgnoreCase(mDisplayType);
	}

	public boolean isList() {
		return "LISTE".equalsIgnoreCase(mDisplayType);
	}

}
