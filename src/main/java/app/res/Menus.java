/*
 * Mirrors one generated menu resource id as a static field for other code.
 */
package app.res;

import eu.syrelio.R;

public final class Menus {
    public static int smsCode = R.menu.sms_code;
}
