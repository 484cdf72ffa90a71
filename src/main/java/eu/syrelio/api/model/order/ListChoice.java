/*
 * Holds one selectable list entry made of four strings: text, id, short text and icon. They are
 * read from the JSON keys text, id, kurztext and icon through the @Json-annotated constructor,
 * which Moshi's generated adapter calls. Equality, hashing and toString cover the four strings in
 * constructor order.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
        generateAdapter = true
)
public final class ListChoice {
    private String icon;
    private String id;
    private String shortText;
    private String text;

    public ListChoice(
            @Json(name = "text") String text,
            @Json(name = "id") String id,
            @Json(name = "kurztext") String shortText,
            @Json(name = "icon") String icon
    ) {
        this.text = text;
        this.id = id;
        this.shortText = shortText;
        this.icon = icon;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final String getShortText() {
        return this.shortText;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Returns a new ListChoice after checking each of the four arguments for null, so copy fails
     * at once where the constructor would accept a null.
     */
    public final ListChoice copy(@Json(name = "text") String text, @Json(name = "id") String id, @Json(name = "kurztext") String shortText, @Json(name = "icon") String icon) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(shortText, "shortText");
        Intrinsics.checkNotNullParameter(icon, "icon");
        return new ListChoice(text, id, shortText, icon);
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ListChoice)) {
            return false;
        }
        ListChoice listChoice = (ListChoice) object;
        // Intrinsics.areEqual compares with equals and treats two nulls as equal.
        if (!Intrinsics.areEqual((Object) this.text, (Object) listChoice.text)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.id, (Object) listChoice.id)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.shortText, (Object) listChoice.shortText)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.icon, (Object) listChoice.icon);
    }

    @Override
    public int hashCode() {
        // Combines the four hashes with multiplier 31 in constructor order. It calls hashCode on
        // each field, so all four must be non-null here.
        return (((((this.text.hashCode() * 31) + this.id.hashCode()) * 31) + this.shortText.hashCode()) * 31) + this.icon.hashCode();
    }

    @Override
    public String toString() {
        return "ListChoice(text=" + this.text + ", id=" + this.id + ", shortText=" + this.shortText + ", icon=" + this.icon + ")";
    }
}
