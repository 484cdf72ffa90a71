/*
 * Holds the view IDs that form layouts are searched with, in static fields that are not final, so
 * any code may swap in another ID.
 */
package eu.syrelio.forms;

import eu.syrelio.R;

public final class FormViewIds {

    public static int titleViewId = R.id.title;
    public static int listViewId = R.id.list_view;
    public static int buttonViewId = R.id.button;
    public static int iconViewId  = R.id.icon;

    public static int rootViewId = R.id.root;
    public static int labelViewId = R.id.label;
    public static int checkViewId = R.id.check_image;
    public static int inputViewId = R.id.input;
}
