/*
 * Holds six non-final static int IDs whose values rise but are not consecutive.
 */
package app.feedback;

public final class ResourceIdsH {
    public static int resourceId1 = 2131558682;
    public static int resourceId2 = 2131558683;
    public static int resourceId3 = 2131558690;
    public static int resourceId4 = 2131558693;
    public static int resourceId5 = 2131558694;
    public static int resourceId6 = 2131558697;
}
