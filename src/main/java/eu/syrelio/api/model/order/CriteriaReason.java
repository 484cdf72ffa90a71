/*
 * Holds one criteria reason: a non-null id and title plus a flag read from the JSON key
 * "freitext_eingabe", with the title under "titel". The fields are final and the class is
 * Serializable. equals, hashCode and toString cover all three fields, and copy builds a new
 * instance from explicit arguments only.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CriteriaReason implements Serializable {
    private final String id;
    private final String title;
    private final boolean supportsCustomMessage;

    /**
     * A null id or title throws at construction, so hashCode and equals can use the fields
     * directly.
     */
    public CriteriaReason(@Json(name = "id") String id, @Json(name = "titel") String title, @Json(name = "freitext_eingabe") boolean supportsCustomMessage) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
        this.supportsCustomMessage = supportsCustomMessage;
    }

    public final String getId() {
        return this.id;
    }

    public final boolean getSupportsCustomMessage() {
        return this.supportsCustomMessage;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Takes nothing from this instance, so all three values must be supplied.
     */
    public final CriteriaReason copy(@Json(name = "id") String id, @Json(name = "titel") String title, @Json(name = "freitext_eingabe") boolean supportsCustomMessage) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        return new CriteriaReason(id, title, supportsCustomMessage);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CriteriaReason)) {
            return false;
        }
        CriteriaReason criteriaReason = (CriteriaReason) other;
        if (!Intrinsics.areEqual(this.id, criteriaReason.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, criteriaReason.title)) {
            return false;
        }
        // The flag is compared last, after both strings have matched.
        if (this.supportsCustomMessage == criteriaReason.supportsCustomMessage) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The flag adds 1 or 0 after two rounds of multiplying by 31. Two reasons that differ only
        // in the flag therefore have hashes exactly one apart.
        int hashCode = (((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + (this.supportsCustomMessage ? 1 : 0);
        return hashCode;
    }

    @Override
    public String toString() {
        return "CriteriaReason(id=" + this.id + ", title=" + this.title + ", supportsCustomMessage=" + this.supportsCustomMessage + ")";
    }
}
