/*
 * Exposes the list_header layout id under the name HEADER.
 */
package res;

import eu.syrelio.R;

public final class ViewTypes {
    public static int HEADER = R.layout.list_header;
}
