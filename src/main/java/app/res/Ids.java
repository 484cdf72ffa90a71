/*
 * Mirrors two generated view ids as static fields for other code.
 */
package app.res;

import eu.syrelio.R;

public final class Ids {
    public static int actionVerifyCode = R.id.actionVerifyCode;
    public static int image = R.id.image;
}
