/*
 * Holds a single layout resource id, set once in the static initializer.
 */
package app.resources;

public final class ItemIds {
    public static int listItemLayout;

    static {
        listItemLayout = 2131558467;
    }

}
