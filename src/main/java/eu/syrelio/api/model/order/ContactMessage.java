/*
 * Holds a contact message as a non-null id and title. The JSON key for the title is "titel" and
 * the key for the id is "id". Equality, hashing and the text form all use exactly these two
 * fields.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ContactMessage {
    private String id;
    private String title;

    /**
     * Throws if either argument is null, so the getters and hashCode can use the fields without
     * null checks.
     */
    public ContactMessage(@Json(name = "id") String id, @Json(name = "titel") String title) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Builds a fresh instance only from the given arguments and takes nothing from this one, so
     * both values must be passed and both must be non-null.
     */
    public final ContactMessage copy(@Json(name = "id") String id, @Json(name = "titel") String title) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        return new ContactMessage(id, title);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactMessage)) {
            return false;
        }
        ContactMessage contactMessage = (ContactMessage) other;
        if (!Intrinsics.areEqual(this.id, contactMessage.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, contactMessage.title)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination of the two field hashes, so any two messages
        // that equals accepts share a hash.
        return (this.id.hashCode() * 31) + this.title.hashCode();
    }

    @Override
    public String toString() {
        return "ContactMessage(id=" + this.id + ", title=" + this.title + ")";
    }
}
