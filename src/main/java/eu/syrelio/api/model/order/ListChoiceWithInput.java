/*
 * Holds one list entry with the same four strings as ListChoice, plus a flag read from the JSON
 * key zeige_textfeld and exposed as requestInput. The four strings come from text, id, kurztext
 * and icon through the @Json-annotated constructor used by Moshi's generated adapter. Equality,
 * hashing and toString cover all five fields in constructor order.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
        generateAdapter = true
)
public final class ListChoiceWithInput {
    private String icon;
    private String id;
    /**
     * This field is a primitive boolean, so unlike the four strings it can never be null.
     */
    private boolean requestInput;
    private String shortText;
    private String text;

    public ListChoiceWithInput(
            @Json(name = "text") String text,
            @Json(name = "id") String id,
            @Json(name = "kurztext") String shortText,
            @Json(name = "icon") String icon,
            @Json(name = "zeige_textfeld") boolean requestInput
    ) {
        this.text = text;
        this.id = id;
        this.shortText = shortText;
        this.icon = icon;
        this.requestInput = requestInput;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final boolean getRequestInput() {
        return this.requestInput;
    }

    public final String getShortText() {
        return this.shortText;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Checks the four strings for null before building a new instance; the boolean needs no check.
     */
    public final ListChoiceWithInput copy(@Json(name = "text") String text, @Json(name = "id") String id, @Json(name = "kurztext") String shortText, @Json(name = "icon") String icon, @Json(name = "zeige_textfeld") boolean requestInput) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(shortText, "shortText");
        Intrinsics.checkNotNullParameter(icon, "icon");
        return new ListChoiceWithInput(text, id, shortText, icon, requestInput);
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ListChoiceWithInput)) {
            return false;
        }
        ListChoiceWithInput listChoiceWithInput = (ListChoiceWithInput) object;
        if (!Intrinsics.areEqual((Object) this.text, (Object) listChoiceWithInput.text)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.id, (Object) listChoiceWithInput.id)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.shortText, (Object) listChoiceWithInput.shortText)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.icon, (Object) listChoiceWithInput.icon)) {
            return false;
        }
        // The flag is compared last, after the four strings, so two entries that differ only in
        // requestInput are unequal.
        return this.requestInput == listChoiceWithInput.requestInput;
    }

    @Override
    public int hashCode() {
        // The flag adds 1 for true and 0 for false after the four string hashes, so two entries
        // equal except for the flag differ by exactly 1 in hash. The strings must be non-null,
        // because hashCode is called on each.
        return (((((((this.text.hashCode() * 31) + this.id.hashCode()) * 31) + this.shortText.hashCode()) * 31) + this.icon.hashCode()) * 31) + (this.requestInput ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ListChoiceWithInput(text=" + this.text + ", id=" + this.id + ", shortText=" + this.shortText + ", icon=" + this.icon + ", requestInput=" + this.requestInput + ")";
    }
}
