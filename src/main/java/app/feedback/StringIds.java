/*
 * Holds non-final static int IDs whose declaration order does not follow their numeric suffixes.
 * resourceId35 through resourceId38 come first but hold the largest values, so sorting by value
 * gives resourceId1 to resourceId26 and then resourceId35 to resourceId38. Each initializer is an
 * independent constant, so the textual order changes no value.
 */
package app.feedback;

public final class StringIds {
    /**
     * From here to resourceId38 the values step by 1, 2 and 2.
     */
    public static int resourceId35 = 2131886637;
    public static int resourceId36 = 2131886638;
    public static int resourceId37 = 2131886640;
    public static int resourceId38 = 2131886642;
    /**
     * From here to resourceId26 the values rise but skip integers in places, such as from
     * resourceId4 to resourceId5.
     */
    public static int resourceId1 = 2131886604;
    public static int resourceId2 = 2131886605;
    public static int resourceId3 = 2131886606;
    public static int resourceId4 = 2131886607;
    public static int resourceId5 = 2131886611;
    public static int resourceId6 = 2131886612;
    public static int resourceId7 = 2131886613;
    public static int resourceId8 = 2131886615;
    public static int resourceId9 = 2131886616;
    public static int resourceId10 = 2131886617;
    public static int resourceId11 = 2131886619;
    public static int resourceId12 = 2131886620;
    public static int resourceId13 = 2131886621;
    public static int resourceId14 = 2131886622;
    public static int resourceId15 = 2131886625;
    public static int resourceId16 = 2131886626;
    public static int resourceId17 = 2131886627;
    public static int resourceId18 = 2131886628;
    public static int resourceId19 = 2131886629;
    public static int resourceId20 = 2131886630;
    public static int resourceId21 = 2131886631;
    public static int resourceId22 = 2131886632;
    public static int resourceId23 = 2131886633;
    public static int resourceId24 = 2131886634;
    public static int resourceId25 = 2131886635;
    public static int resourceId26 = 2131886636;
}
