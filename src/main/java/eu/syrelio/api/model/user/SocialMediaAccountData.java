/*
 * Immutable pair of an id and a type, mapped from the JSON keys "id" and "typ", where neither part
 * may be null. The constructor and copy both reject null arguments, which lets equals, hashCode
 * and toString use both fields without null checks.
 */
package eu.syrelio.api.model.user;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SocialMediaAccountData {
    private final String id;
    private final String type;

    public SocialMediaAccountData(@Json(name = "id") String id, @Json(name = "typ") String type) {
        // Throws a NullPointerException that names the parameter when either argument is null,
        // before any field is assigned.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.type = type;
    }

    public final String getId() {
        return this.id;
    }

    public final String getType() {
        return this.type;
    }

    public final SocialMediaAccountData copy(@Json(name = "id") String id, @Json(name = "typ") String type) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        return new SocialMediaAccountData(id, type);
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SocialMediaAccountData)) {
            return false;
        }
        SocialMediaAccountData socialMediaAccountData = (SocialMediaAccountData) other;
        if (!Intrinsics.areEqual(this.id, socialMediaAccountData.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, socialMediaAccountData.type)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields as id*31 + type; for example, id "a" and type "b" give 97*31 + 98 =
        // 3105.
        return (this.id.hashCode() * 31) + this.type.hashCode();
    }

    public String toString() {
        return "SocialMediaAccountData(id=" + this.id + ", type=" + this.type + ')';
    }
}
