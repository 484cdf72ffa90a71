/*
 * Broadcasts a changed start and destination address within the app through LocalBroadcastManager,
 * so receivers registered for INTENT_ACTION_DESTINATION_ADDRESS_CHANGED can read both addresses
 * under the extras "startAddress" and "destinationAddress".
 */
package eu.syrelio.customviews.options.optionsview.optionitems;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import eu.syrelio.api.model.Address;

public final class OptionItemIntentUtil
{
	public static final String INTENT_ACTION_DESTINATION_ADDRESS_CHANGED = "eu.syrelio.DESTINATION_ADDRESS_CHANGED";

	private OptionItemIntentUtil()
	{
	}

	public static void sendDestinationAddressAvailable(Context context, Address startAddress, Address destinationAddress)
	{
		Intent intent = new Intent();
		// Address must be Parcelable or Serializable for these putExtra calls to compile, and a
		// null address is stored as a null extra.
		intent.putExtra("startAddress", startAddress);
		intent.putExtra("destinationAddress", destinationAddress);
		intent.setAction(INTENT_ACTION_DESTINATION_ADDRESS_CHANGED);

		// The local manager delivers only to receivers in this process and never to other apps.
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
		localBroadcastManager.sendBroadcast(intent);
	}

}
