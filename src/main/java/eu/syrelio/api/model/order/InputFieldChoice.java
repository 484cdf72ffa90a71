/*
 * Describes one selectable choice of an input field: a display name, a default flag and an id,
 * read from the JSON keys name, default and id. name and id must be non-null, and copy, equals and
 * hashCode cover all three values.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

@JsonClass(
        generateAdapter = true
)
public final class InputFieldChoice implements Serializable {
    private final String id;
    private final boolean isDefault;
    private final String name;

    public InputFieldChoice(@Json(
            name = "name"
    ) String name, @Json(
            name = "default"
    ) boolean isDefault, @Json(
            name = "id"
    ) String id) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(id, "id");
        this.name = name;
        this.isDefault = isDefault;
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isDefault() {
        return this.isDefault;
    }

    public final InputFieldChoice copy(@Json(
            name = "name"
    ) String name, @Json(
            name = "default"
    ) boolean isDefault, @Json(
            name = "id"
    ) String id) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(id, "id");
        return new InputFieldChoice(name, isDefault, id);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof InputFieldChoice)) {
            return false;
        } else {
            InputFieldChoice choice = (InputFieldChoice) o;
            // Two choices are equal only if name, default flag and id all match.
            return Intrinsics.areEqual(this.name, choice.name) && this.isDefault == choice.isDefault && Intrinsics.areEqual(this.id, choice.id);
        }
    }

    @Override
    public int hashCode() {
        // Combines name, flag and id with multiplier 31. Example: a name hash of 10, isDefault
        // true and an id hash of 4 give (10*31+1)*31+4 = 9645.
        int nameHash = this.name.hashCode();
        int defaultHash = this.isDefault ? 1 : 0;

        return (nameHash * 31 + defaultHash) * 31 + this.id.hashCode();
    }

    @Override
    public String toString() {
        return "InputFieldChoice(name=" + this.name + ", isDefault=" + this.isDefault + ", id=" + this.id + ')';
    }
}
