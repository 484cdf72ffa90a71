/*
 * Immutable value object holding a notification's icon, text, kurztext short text and id, with
 * @Json names mapping each constructor parameter to its JSON key. text and id must be non-null and
 * are checked in both the constructor and copy, while icon and shortText may be null. equals,
 * hashCode and toString cover all four fields.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class NotificationItem {
    @Nullable
    private final String icon;

    private final String text;

    @Nullable
    private final String shortText;

    private final String id;

    public NotificationItem(@Json(name = "icon") @Nullable String icon,
                            @Json(name = "text") String text,
                            @Json(name = "kurztext") @Nullable String shortText,
                            @Json(name = "id") String id) {
        // Fails fast on a null text or id, naming the offending parameter, so every instance holds
        // both.
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(id, "id");
        this.icon = icon;
        this.text = text;
        this.shortText = shortText;
        this.id = id;
    }

    @Nullable
    public final String getIcon() {
        return icon;
    }

    public final String getId() {
        return id;
    }

    @Nullable
    public final String getShortText() {
        return shortText;
    }

    public final String getText() {
        return text;
    }

    /**
     * Takes all four values explicitly and applies the same null checks as the constructor.
     */
    public final NotificationItem copy(@Json(name = "icon") @Nullable String icon,
                                       @Json(name = "text") String text,
                                       @Json(name = "kurztext") @Nullable String shortText,
                                       @Json(name = "id") String id) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(id, "id");
        return new NotificationItem(icon, text, shortText, id);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationItem)) {
            return false;
        }
        NotificationItem other = (NotificationItem) obj;
        // areEqual treats two nulls as equal, which matters for the nullable icon and shortText.
        if (!Intrinsics.areEqual(icon, other.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(text, other.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(shortText, other.shortText)) {
            return false;
        }
        return Intrinsics.areEqual(id, other.id);
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as h*31 + fieldHash, with null counting as 0. For
        // example, (null, "a", null, "b") gives ((0+97)*31+0)*31+98 = 93315.
        String str = icon;
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = text;
        int result2 = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = shortText;
        int result3 = (result2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = id;
        return result3 + (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "NotificationItem(icon=" + icon + ", text=" + text + ", shortText=" + shortText + ", id=" + id + ")";
    }
}
