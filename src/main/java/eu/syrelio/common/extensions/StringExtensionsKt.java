/*
 * Null-tolerant checks on text, plus a joiner that drops null and empty parts before joining the
 * rest with a dash separator.
 */
package eu.syrelio.common.extensions;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class StringExtensionsKt {
    public static final boolean isNullOrBlankSafe(@org.jetbrains.annotations.Nullable CharSequence charSequence) {
        // Blank covers empty and whitespace-only text, so "  " returns true here.
        return charSequence == null || StringsKt.isBlank(charSequence);
    }

    public static final boolean isNotNullOrEmpty(@org.jetbrains.annotations.Nullable CharSequence charSequence) {
        // Only length matters: "  " counts as not empty, unlike the blank check above.
        return !(charSequence == null || charSequence.length() == 0);
    }

    /**
     * Joins the non-null, non-empty values with " - ".
     */
    public static final String joinNonEmpty(String... values) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(values, "values");
        Collection arrayList = new ArrayList();
        for (String str : values) {
            CharSequence it = str;
            // Whitespace-only values are kept; for ("A", null, "", "B") the result is "A - B".
            if (it != null && it.length() != 0) {
                arrayList.add(str);
            }
        }
        // An input with no non-empty values yields an empty string.
        return CollectionsKt.joinToString(arrayList, " - ", "", "", -1, "...", null);
    }
}
