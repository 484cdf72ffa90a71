/*
 * Exposes four string resource ids as static fields, so code can refer to them through this class.
 */
package app.res;

import eu.syrelio.R;

public final class AppStrings {
    public static int customMessageTitle = R.string.customMessageTitle;
    public static int progressMessage = R.string.progressMessage;
    public static int tipTitle = R.string.tipTitle;
    public static int tipTitleNoTips = R.string.tipTitleNoTips;
}
