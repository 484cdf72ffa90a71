package app.res;

public final class AttrResources {

    /**
     * These ids are non-final, so they are read at runtime and never inlined by callers.
     */
    public static int themeA = 2130969449;

    public static int themeB = 2130969510;

    public static int themeC = 2130969610;

    public static int themeD = 2130969669;
}
