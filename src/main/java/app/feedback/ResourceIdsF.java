/*
 * Holds one non-final static int field named resourceId1, so it can be reassigned.
 */
package app.feedback;

public final class ResourceIdsF {
    public static int resourceId1 = 2131296256;
}
