/*
 * Exposes dimension resource ids as public static ints: nine fixed numeric literals, and eight
 * copied from R.dimen at class initialization. The R.dimen values are ids, so callers resolve them
 * through Resources, for example with getDimensionPixelSize, to get actual sizes.
 */
package app.res;

import eu.syrelio.R;

public final class DimenIds {

    public static int dimenA = 2131165346;
    public static int dimenB = 2131165429;
    public static int dimenC = 2131165430;
    public static int dimenD = 2131165762;
    public static int dimenE = 2131165763;
    public static int dimenF = 2131165764;
    public static int dimenG = 2131165769;
    public static int dimenH = 2131165770;
    public static int dimenI = 2131165805;

    public static int markerCornerRadius = R.dimen.markerCornerRadius;
    public static int routeForegroundWidth = R.dimen.routeForegroundWidth;
    public static int routeInnerWidth = R.dimen.routeInnerWidth;
    public static int routeOuterWidth = R.dimen.routeOuterWidth;
    public static int routeWidth = R.dimen.routeWidth;
    public static int sheetCornerRadius = R.dimen.sheetCornerRadius;
    public static int slideDistance = R.dimen.slideDistance;
    public static int tutorialCornerRadius = R.dimen.tutorialCornerRadius;
}
