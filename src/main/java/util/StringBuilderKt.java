package util;

import hn.StringsKt;

import app.kotlin.Intrinsics;

public final class StringBuilderKt {
    /**
     * Adds the separator only when the builder already has content, so the result never starts
     * with a separator.
     */
    public static final StringBuilder appendSeparator(StringBuilder $this$appendSeparator, String separator) {
        Intrinsics.f($this$appendSeparator, "<this>");
        Intrinsics.f(separator, "separator");
        if (!($this$appendSeparator.length() == 0)) {
            $this$appendSeparator.append(separator);
            Intrinsics.e($this$appendSeparator, "append(...)");
        }
        return $this$appendSeparator;
    }

    /**
     * Skips null texts and those for which StringsKt.p is true. Existing builder content counts,
     * so the first appended text is also preceded by the separator.
     */
    public static final StringBuilder appendNonBlank(StringBuilder $this$appendNonBlank, String separator, String... texts) {
        Intrinsics.f($this$appendNonBlank, "<this>");
        Intrinsics.f(separator, "separator");
        Intrinsics.f(texts, "texts");
        int i = 0;
        int length = texts.length;
        while (i < length) {
            String text = texts[i];
            i++;
            if (!(text == null || StringsKt.p(text))) {
                appendSeparator($this$appendNonBlank, separator);
                $this$appendNonBlank.append(text);
            }
        }
        return $this$appendNonBlank;
    }
}
