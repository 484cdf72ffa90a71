/*
 * Exposes resource ids as public static ints for code that reads them outside R. The R.color
 * values are ids, not ARGB colors, so callers must resolve them through the app's resources before
 * drawing.
 */
package app.res;

import eu.syrelio.R;

public final class AppColors {

    /**
     * Eleven numeric literals, fixed as written; unlike the fields below, they don't follow R when
     * resources are renumbered at build time.
     */
    public static int colorA = 2131099678;
    public static int colorB = 2131099741;
    public static int colorC = 2131099821;
    public static int colorD = 2131099827;
    public static int colorE = 2131099828;
    public static int colorF = 2131099829;
    public static int colorG = 2131099831;
    public static int colorH = 2131099832;
    public static int colorI = 2131100337;
    public static int colorJ = 2131100338;
    public static int colorK = 2131100339;

    /**
     * Nineteen fields copied from R.color at class initialization; they are non-final, so a later
     * reassignment changes what every reader sees.
     */
    public static int PRIMARY = R.color.PRIMARY;
    public static int accent = R.color.accent;
    public static int customTabToolbar = R.color.customTabToolbar;
    public static int defaultHeaderColor = R.color.defaultHeaderColor;
    public static int divider = R.color.divider;
    public static int dividerColor = R.color.dividerColor;
    public static int errorColor = R.color.errorColor;
    public static int formButtonBackground = R.color.formButtonBackground;
    public static int infoColor = R.color.infoColor;
    public static int overlay = R.color.overlay;
    public static int progressTint = R.color.progressTint;
    public static int routeColor = R.color.routeColor;
    public static int routeForegroundColor = R.color.routeForegroundColor;
    public static int routeInner = R.color.routeInner;
    public static int routeOuter = R.color.routeOuter;
    public static int routeTrail = R.color.routeTrail;
    public static int sheetIndicator = R.color.sheetIndicator;
    public static int tipSelectedText = R.color.tipSelectedText;
    public static int warnColor = R.color.warnColor;
}
