/*
 * Holds non-final static int IDs declared out of suffix order: resourceId31 to resourceId33 come
 * first. By value they continue straight after resourceId26, which holds the value just below
 * resourceId31. Within resourceId1 to resourceId26 the values step by 1, except for a skip of 2
 * from resourceId16 to resourceId17.
 */
package app.feedback;

public final class ViewIds {
    /**
     * These three hold the largest values in the class, one apart from each other.
     */
    public static int resourceId31 = 2131362443;
    public static int resourceId32 = 2131362444;
    public static int resourceId33 = 2131362445;
    public static int resourceId1 = 2131362416;
    public static int resourceId2 = 2131362417;
    public static int resourceId3 = 2131362418;
    public static int resourceId4 = 2131362419;
    public static int resourceId5 = 2131362420;
    public static int resourceId6 = 2131362421;
    public static int resourceId7 = 2131362422;
    public static int resourceId8 = 2131362423;
    public static int resourceId9 = 2131362424;
    public static int resourceId10 = 2131362425;
    public static int resourceId11 = 2131362426;
    public static int resourceId12 = 2131362427;
    public static int resourceId13 = 2131362428;
    public static int resourceId14 = 2131362429;
    public static int resourceId15 = 2131362430;
    public static int resourceId16 = 2131362431;
    /**
     * Value is 2 above resourceId16, the only gap in the run.
     */
    public static int resourceId17 = 2131362433;
    public static int resourceId18 = 2131362434;
    public static int resourceId19 = 2131362435;
    public static int resourceId20 = 2131362436;
    public static int resourceId21 = 2131362437;
    public static int resourceId22 = 2131362438;
    public static int resourceId23 = 2131362439;
    public static int resourceId24 = 2131362440;
    public static int resourceId25 = 2131362441;
    public static int resourceId26 = 2131362442;
}
