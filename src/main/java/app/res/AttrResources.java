/*
 * Exposes theme attribute ids as public static ints: four fixed numeric literals, and three copied
 * from R.attr at class initialization.
 */
package app.res;

import eu.syrelio.R;

public final class AttrResources {

    public static int themeA = 2130969449;

    public static int themeB = 2130969510;

    public static int themeC = 2130969610;

    public static int themeD = 2130969669;

    public static int schedulePickerViewStyle = R.attr.schedulePickerViewStyle;
    public static int stateValid = R.attr.stateValid;
    public static int versionNumberViewStyle = R.attr.versionNumberViewStyle;
}
