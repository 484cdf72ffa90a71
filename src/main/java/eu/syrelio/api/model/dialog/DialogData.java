/*
 * Describes a dialog or push message (action, target id, order id, texts, image, parameter,
 * expiry, buttons), built in one of three ways: from JSON through the @Json field names, from
 * string lookups against a Bundle or a Uri's query parameters, or back from a Parcel. The Bundle
 * and Uri constructors both hand a lookup function to the Function1 constructor, which asks it
 * once for each key. writeToParcel and the Parcel constructor form a pair that must keep the same
 * field order.
 */
package eu.syrelio.api.model.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.functions.Function1;

public class DialogData implements Parcelable
{
	@Json(name = "action")
	private String mAction;

	@Json(name = "expire_date")
	private String mExpireDateString;

	@Json(name = "id")
	private String mID;

	@Json(name = "text")
	private String mText;

	@Json(name = "image")
	private String mImage;

	@Json(name = "order_id")
	private String mOrderID;

	@Json(name = "title")
	private String mTitle;

	@Json(name = "parameter")
	private String mParameter;

	@Json(name = "show_dialog")
	private boolean mShowDialog;

	@Json(name = "buttons")
	private DialogButtonData mDialogButtonData;

	/**
	 * Uses the JSON key names as lookup keys; a key the source lacks becomes whatever the reader
	 * returns for it, which is null for Bundle.getString and Uri.getQueryParameter. mShowDialog
	 * stays false and mDialogButtonData stays null on this path, since no key feeds them. Example:
	 * a Uri with ?id=5&title=Hi gives mID "5", mTitle "Hi" and null for the other six strings.
	 */
	public DialogData(Function1<String, String> reader) {
		mAction = reader.invoke("action");
		mExpireDateString = reader.invoke("expire_date");
		mID = reader.invoke("id");
		mText = reader.invoke("text");
		mImage = reader.invoke("image");
		mOrderID = reader.invoke("order_id");
		mTitle = reader.invoke("title");
		mParameter = reader.invoke("parameter");
	}

	private static String readBundleString(Bundle bundle, String key) {
		return bundle.getString(key);
	}

	public DialogData(Bundle bundle) {
		this(key -> readBundleString(bundle, key));
	}

	public DialogData(Uri dialogUri) {
		this(dialogUri::getQueryParameter);
	}

	public String getAction()
	{
		return mAction;
	}

	public DialogButtonData getButtonData()
	{
		return mDialogButtonData;
	}

	public String getId()
	{
		return mID;
	}

	public String getImage()
	{
		return mImage;
	}

	public String getOrderId()
	{
		return mOrderID;
	}

	public String getParameter()
	{
		return mParameter;
	}

	public String getText()
	{
		return mText;
	}

	public String getTitle()
	{
		return mTitle;
	}

	public boolean getShowDialog()
	{
		return mShowDialog;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(mID);
		out.writeString(mAction);
		out.writeString(mExpireDateString);
		out.writeString(mParameter);
		out.writeString(mOrderID);
		// The flag travels as byte 1 or 0, and the Parcel constructor treats any non-zero byte as
		// true.
		out.writeByte(mShowDialog ? (byte) 1 : 0);
		out.writeString(mImage);
		out.writeString(mTitle);
		out.writeString(mText);
		out.writeParcelable(mDialogButtonData, flags);
	}

	public DialogData()
	{
	}

	protected DialogData(Parcel in)
	{
		mID = in.readString();
		mAction = in.readString();
		mExpireDateString = in.readString();
		mParameter = in.readString();
		mOrderID = in.readString();
		mShowDialog = 0 != in.readByte();
		mImage = in.readString();
		mTitle = in.readString();
		mText = in.readString();
		mDialogButtonData = in.readParcelable(DialogButtonData.class.getClassLoader());
	}

	public static final Creator<DialogData> CREATOR = new Creator<DialogData>()
	{
		@Override
		public DialogData createFromParcel(Parcel source)
		{
			return new DialogData(source);
		}

		@Override
		public DialogData[] newArray(int size)
		{
			return new DialogData[size];
		}
	};
}
