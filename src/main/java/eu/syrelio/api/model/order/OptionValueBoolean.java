/*
 * Boolean variant of OptionValue. It keeps a required id and typ alongside an optional wert that
 * may be true, false or null, and gives value equality over all three.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class OptionValueBoolean extends OptionValue {
    private final String id;
    private final String type;
    @Nullable
    private final Boolean value;

    public OptionValueBoolean(@Json(name = "id") String id, @Json(name = "typ") String type, @Json(name = "wert") @Nullable Boolean value) {
        // The superclass receives id and type before the null checks below run, so it sees them
        // unchecked.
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
     * Returns null when wert was absent or null, which is distinct from false.
     */
    @Nullable
    public final Boolean getValue() {
        return this.value;
    }

    public final OptionValueBoolean copy(@Json(name = "id") String id, @Json(name = "typ") String type, @Json(name = "wert") @Nullable Boolean value) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        return new OptionValueBoolean(id, type, value);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OptionValueBoolean)) {
            return false;
        }
        OptionValueBoolean optionValueBoolean = (OptionValueBoolean) other;
        // Compares through the getters and the value field, so two instances with the same id and
        // type but wert null versus false are unequal.
        return Intrinsics.areEqual(getId(), optionValueBoolean.getId()) && Intrinsics.areEqual(getType(), optionValueBoolean.getType()) && Intrinsics.areEqual(this.value, optionValueBoolean.value);
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31. For example, id hash 1, type hash 2 and value
        // TRUE give (1*31+2)*31 + 1231 = 2254, while a null value adds 0.
        int hashCode = ((getId().hashCode() * 31) + getType().hashCode()) * 31;
        Boolean value = this.value;
        return hashCode + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return "OptionValueBoolean(id=" + getId() + ", type=" + getType() + ", value=" + this.value + ")";
    }
}
