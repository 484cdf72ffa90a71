/*
 * Exposes animation-related resource ids as public static ints: five fixed numeric literals, and
 * three copied from R.anim when the class initializes.
 */
package app.res;

import eu.syrelio.R;

public final class AnimationResources {

    public static int attrA = 2130772007;

    public static int attrB = 2130772011;

    public static int attrC = 2130772012;

    public static int attrD = 2130772013;

    public static int attrE = 2130772014;

    public static int fadeIn = R.anim.fade_in;
    public static int fadeOut = R.anim.fade_out;
    public static int pulse = R.anim.pulse;
}
