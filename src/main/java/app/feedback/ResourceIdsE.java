/*
 * Holds thirteen non-final static int IDs whose values rise with the field number but jump in
 * places, for example from resourceId8 to resourceId9.
 */
package app.feedback;

public final class ResourceIdsE {
    public static int resourceId1 = 2131165482;
    public static int resourceId2 = 2131165483;
    public static int resourceId3 = 2131165487;
    public static int resourceId4 = 2131165490;
    public static int resourceId5 = 2131165491;
    public static int resourceId6 = 2131165492;
    public static int resourceId7 = 2131165493;
    public static int resourceId8 = 2131165494;
    public static int resourceId9 = 2131165508;
    public static int resourceId10 = 2131165509;
    public static int resourceId11 = 2131165510;
    public static int resourceId12 = 2131165511;
    public static int resourceId13 = 2131165528;
}
