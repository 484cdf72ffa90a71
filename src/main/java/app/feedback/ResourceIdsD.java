/*
 * Holds twenty-one non-final static int IDs that any code can reassign. Their values rise with the
 * field number but skip some integers, so an ID cannot be computed from resourceId1 plus an
 * offset.
 */
package app.feedback;

public final class ResourceIdsD {
    /**
     * resourceId2 is 2 above this value, not 1, which already shows a gap.
     */
    public static int resourceId1 = 2131099867;
    public static int resourceId2 = 2131099869;
    public static int resourceId3 = 2131099870;
    public static int resourceId4 = 2131099871;
    public static int resourceId5 = 2131099876;
    public static int resourceId6 = 2131099877;
    public static int resourceId7 = 2131099878;
    public static int resourceId8 = 2131099880;
    public static int resourceId9 = 2131099881;
    public static int resourceId10 = 2131099883;
    public static int resourceId11 = 2131099884;
    public static int resourceId12 = 2131099885;
    public static int resourceId13 = 2131099886;
    public static int resourceId14 = 2131099887;
    public static int resourceId15 = 2131099888;
    public static int resourceId16 = 2131099889;
    public static int resourceId17 = 2131099890;
    public static int resourceId18 = 2131099899;
    public static int resourceId19 = 2131099903;
    public static int resourceId20 = 2131099906;
    public static int resourceId21 = 2131099907;
}
