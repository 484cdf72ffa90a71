/*
 * Request codes for activities started for a result from the options screen; every value is
 * distinct, so a result handler can tell which selection returned.
 */
package eu.syrelio.customviews.options;

public final class OptionsActivityRequestCodes
{
	public static final int REQUEST_CODE_SELECT_START_ADDRESS = 1001;
	public static final int REQUEST_CODE_SELECT_DESTINATION_ADDRESS = 1002;
	public static final int REQUEST_CODE_SELECT_START_STATION = 1003;
	public static final int REQUEST_CODE_SELECT_DESTINATION_STATION = 1004;
	public static final int REQUEST_CODE_MORE_OPTIONS_SELECTION = 1100;
	public static final int REQUEST_CODE_SELECT_PAYMENT_METHOD = 1200;

	private OptionsActivityRequestCodes()
	{
	}
}
