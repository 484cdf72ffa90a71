/*
 * Holds view ids as static ints: three are set in the static block, and retryButton is copied from
 * R.id.
 */
package app.resources;

import eu.syrelio.R;

public final class ViewIds {
    public static int toolbarView;
    public static int buttonView;
    public static int sheetView;

    static {
        sheetView = 2131362622;
        buttonView = 2131362562;
        toolbarView = 2131362192;
    }

    public static int retryButton = R.id.retryButton;
}
