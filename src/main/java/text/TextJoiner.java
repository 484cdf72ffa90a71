/*
 * Appends into the caller's builder and returns that builder, so calls can chain.
 */
package text;

import android.text.TextUtils;

/**
 * Joins the non-empty text parts with a separator.
 */
public final class TextJoiner {

    private TextJoiner() {
    }

    public static StringBuilder appendJoined(StringBuilder out, String separator, String[] parts) {
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            // Existing content in out counts: with out "A", separator ", " and parts {null, "B",
            // ""}, the result is "A, B".
            if (out.length() > 0) {
                out.append(separator);
            }
            out.append(part);
        }
        return out;
    }
}
