package app.res;

public final class AppColors {

    /**
     * These ids are non-final static ints, so callers read them at runtime. They cannot be used as
     * switch case labels.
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

}
