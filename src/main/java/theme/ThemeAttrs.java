/*
 * Holds the theme attribute id for the header background.
 */
package theme;

import eu.syrelio.R;

public final class ThemeAttrs {
    public static int headerBackground = R.attr.headerBackground;
}
