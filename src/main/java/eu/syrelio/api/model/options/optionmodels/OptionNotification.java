/*
 * Notification option with a selected value string and the NotificationItem entries to choose
 * from; neither has a setter.
 */
package eu.syrelio.api.model.options.optionmodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OptionNotification extends ProductOption {

	@SerializedName("wert")
	private String mValue;

	@SerializedName("auswahl")
	private List<NotificationItem> mNotificationItems;

	public List<NotificationItem> getNotificationItems() {
		return mNotificationItems;
	}

	public String getValue() {
		return mValue;
	}
}
