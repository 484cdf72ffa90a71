/*
 * Date-time variant of OptionValue. It pairs a required id and typ with an optional LocalDateTime
 * read from wert, and supplies value equality, hashing, copy and toString over those three fields.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import java.time.LocalDateTime;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class OptionValueLocalDateTime extends OptionValue {
    private final String id;
    private final String type;
    @Nullable
    private final LocalDateTime value;

    public OptionValueLocalDateTime(@Json(name = "id") String id, @Json(name = "typ") String type, @Json(name = "wert") @Nullable LocalDateTime value) {
        // The superclass is given id and type before they are null-checked here.
        super(id, type);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.type = type;
        this.value = value;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getType() {
        return this.type;
    }

    /**
     * Null when wert was absent or null. A LocalDateTime carries no time zone or offset.
     */
    @Nullable
    public final LocalDateTime getValue() {
        return this.value;
    }

    /**
     * The third parameter is named time here, but it becomes the value field exactly as in the
     * constructor.
     */
    public final OptionValueLocalDateTime copy(@Json(name = "id") String id, @Json(name = "typ") String type, @Json(name = "wert") @Nullable LocalDateTime time) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        return new OptionValueLocalDateTime(id, type, time);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OptionValueLocalDateTime)) {
            return false;
        }
        OptionValueLocalDateTime optionValueLocalDateTime = (OptionValueLocalDateTime) other;
        // Date-times are compared with LocalDateTime.equals, so date and time must match down to
        // the nanosecond.
        return Intrinsics.areEqual(getId(), optionValueLocalDateTime.getId()) && Intrinsics.areEqual(getType(), optionValueLocalDateTime.getType()) && Intrinsics.areEqual(this.value, optionValueLocalDateTime.value);
    }

    @Override
    public int hashCode() {
        // Uses multiplier 31 like the sibling classes, and a null value contributes 0. For
        // example, id hash 1 and type hash 2 give (1*31+2)*31 = 1023.
        int hashCode = ((getId().hashCode() * 31) + getType().hashCode()) * 31;
        LocalDateTime localDateTime = this.value;
        return hashCode + (localDateTime == null ? 0 : localDateTime.hashCode());
    }

    @Override
    public String toString() {
        return "OptionValueLocalDateTime(id=" + getId() + ", type=" + getType() + ", value=" + this.value + ")";
    }
}
