/*
 * Info text option with text, format and an importance level; the three constants are the values
 * the importance checks compare against.
 */
package eu.syrelio.api.model.options.optionmodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OptionInfoText extends ProductOption implements Serializable {

	public static final String IMPORTANCE_INFO = "INFO";
	public static final String IMPORTANCE_WARNING = "WARN";
	public static final String IMPORTANCE_ERROR = "ERROR";

	@SerializedName("text")
	private String mText;

	@SerializedName("wichtigkeit")
	private String mImportance;

	@SerializedName("format")
	private String mFormat;

	/**
	 * A missing importance counts as info. Any unknown string matches none of the three checks.
	 */
	public boolean isInfo() {
		return mImportance == null || IMPORTANCE_INFO.equals(mImportance);
	}

	public boolean isWarning() {
		return IMPORTANCE_WARNING.equals(mImportance);
	}

	public boolean isError() {
		return IMPORTANCE_ERROR.equals(mImportance);
	}

	public String getText() {
		return mText;
	}

	public void setText(String mText) {
		this.mText = mText;
	}

	public String getFormat() {
		return mFormat;
	}

	public void setFormat(String mFormat) {
		this.mFormat = mFormat;
	}

}
