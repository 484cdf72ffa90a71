/*
 * Holds one non-final static int field named resourceId1, so it can be reassigned.
 */
package app.feedback;

public final class ResourceIdsC {
    public static int resourceId1 = 2130969268;
}
