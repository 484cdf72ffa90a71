/*
 * Moshi adapter methods for SplitByPipes-qualified values, converting between a pipe-separated
 * JSON string and a list of strings.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public final class PipedStringToArrayConverter {
    @SplitByPipes
    @FromJson
    public final List<String> fromJson(@Nullable String pipedString) {
        // Splits on every '|', keeping empty parts, so "a||b" becomes ["a", "", "b"]; a JSON null
        // yields an empty list rather than null.
        List<String> parts = pipedString != null
                ? StringsKt.split(pipedString, new char[]{'|'}, false, 0)
                : null;
        return parts == null ? CollectionsKt.<String>emptyList() : parts;
    }

    @ToJson
    @Nullable
    public final String toJson(@SplitByPipes @Nullable List<String> list) {
        if (list != null) {
            // Joins with "|" and no prefix or suffix; a limit of -1 means nothing is truncated, so
            // the "..." marker is never added.
            return CollectionsKt.joinToString(list, "|", "", "", -1, "...", null);
        }
        return null;
    }
}
