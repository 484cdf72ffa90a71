/*
 * Helpers for joining text in a StringBuilder. appendSeparator adds the separator only when the
 * builder already has content. appendNonBlank uses it before each kept text.
 */
package util;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class StringBuilderKt {
    /**
     * Returns the same builder for chaining. With an empty builder nothing is added, so the first
     * piece never starts with a separator.
     */
    public static final StringBuilder appendSeparator(StringBuilder $this$appendSeparator, String separator) {
        Intrinsics.checkNotNullParameter($this$appendSeparator, "<this>");
        Intrinsics.checkNotNullParameter(separator, "separator");
        if (!($this$appendSeparator.length() == 0)) {
            $this$appendSeparator.append(separator);
            Intrinsics.checkNotNullExpressionValue($this$appendSeparator, "append(...)");
        }
        return $this$appendSeparator;
    }

    /**
     * Skips null texts and those for which StringsKt.isBlank is true. Existing builder content counts,
     * so the first appended text is also preceded by the separator.
     */
    public static final StringBuilder appendNonBlank(StringBuilder $this$appendNonBlank, String separator, String... texts) {
        Intrinsics.checkNotNullParameter($this$appendNonBlank, "<this>");
        Intrinsics.checkNotNullParameter(separator, "separator");
        Intrinsics.checkNotNullParameter(texts, "texts");
        int i = 0;
        int length = texts.length;
        // Example: on an empty builder, separator ", " and texts "a", null, " ", "b" give "a, b".
        // On a builder holding "x" they give "x, a, b".
        while (i < length) {
            String text = texts[i];
            i++;
            if (!(text == null || StringsKt.isBlank(text))) {
                appendSeparator($this$appendNonBlank, separator);
                $this$appendNonBlank.append(text);
            }
        }
        return $this$appendNonBlank;
    }
}
