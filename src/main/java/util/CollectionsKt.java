/*
 * Converts a possibly null list to an ArrayList. An ArrayList is returned as the same instance, so
 * changes show in the caller's list. Any other list is copied, and null gives null.
 */
package util;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionsKt {
    @Nullable
    public static final <T> ArrayList<T> toArrayList(@Nullable List<? extends T> $this$toArrayList) {
        if ($this$toArrayList instanceof ArrayList) {
            return (ArrayList) $this$toArrayList;
        }
        return $this$toArrayList == null ? null : new ArrayList<>((Collection) $this$toArrayList);
    }
}
