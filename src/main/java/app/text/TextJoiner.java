/*
 * Appends parts to out with the separator only between them and returns the same builder; e.g.
 * {"a","b"} with ", " gives "a, b", and an empty array appends nothing.
 */
package app.text;

/**
 * Joins text parts with a separator.
 */
public final class TextJoiner {

    private TextJoiner() {
    }

    public static StringBuilder join(StringBuilder out, CharSequence separator, String[] parts) {
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                out.append(separator);
            }
            out.append(parts[i]);
        }
        return out;
    }
}
