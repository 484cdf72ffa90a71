/*
 * Mirrors two generated layout resource ids as static fields for other code.
 */
package app.res;

import eu.syrelio.R;

public final class LayoutRes {
    public static int driverItem = R.layout.driver_item;
    public static int paymentLineItem = R.layout.payment_line_item;
}
