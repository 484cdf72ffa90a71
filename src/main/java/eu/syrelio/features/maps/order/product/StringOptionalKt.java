/*
 * Wraps a string as Text: null or an empty string gives the shared EMPTY text, and any other
 * string gives a RawText holding it unchanged.
 */
package eu.syrelio.features.maps.order.product;

import text.Text;

public final class StringOptionalKt {
    public static final Text fromString(final String s) {
        return valueOrEmpty(s);
    }

    private static final Text valueOrEmpty(final String s) {
        Text text;
        if (s != null && s.length() != 0) {
            text = new Text.RawText(s);
        }
        else {
            text = Text.EmptyText.EMPTY;
        }
        return text;
    }
}
