/*
 * String resource ids in public static, non-final fields, copied from R.string under the same
 * names. Each is only an id, so the text must still be fetched through Resources or a Context.
 */
package res;

import eu.syrelio.R;

public final class StringIds {
    public static int addressLookupFailed = R.string.addressLookupFailed;
    public static int callingCodeEntry = R.string.callingCodeEntry;
    public static int costCentersLast = R.string.costCentersLast;
    public static int costCentersMore = R.string.costCentersMore;
    public static int createCostCenter = R.string.createCostCenter;
    public static int letterHeading = R.string.letterHeading;
    public static int letterHeadingDescription = R.string.letterHeadingDescription;
    public static int locationUnavailableMessage = R.string.locationUnavailableMessage;
    public static int locationUnavailableTitle = R.string.locationUnavailableTitle;
    public static int productHelpHint = R.string.productHelpHint;
}
