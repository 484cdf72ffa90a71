/*
 * Numeric variant of OptionValue. It holds a required id and typ and an optional wert typed as the
 * abstract Number, with value equality, hashing, copy and toString over the three fields.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class OptionValueNumber extends OptionValue {
    private final String id;
    private final String type;
    @Nullable
    private final Number value;

    public OptionValueNumber(@Json(name = "id") String id, @Json(name = "typ") String type, @Json(name = "wert") @Nullable Number value) {
        // id and type reach the superclass before the null checks below.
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
     * May be null; the concrete Number subclass is whatever was passed to the constructor or to
     * copy.
     */
    @Nullable
    public final Number getValue() {
        return this.value;
    }

    public final OptionValueNumber copy(@Json(name = "id") String id, @Json(name = "typ") String type, @Json(name = "wert") @Nullable Number number) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        return new OptionValueNumber(id, type, number);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OptionValueNumber)) {
            return false;
        }
        OptionValueNumber optionValueNumber = (OptionValueNumber) other;
        // Values are compared with the stored object's equals, so an Integer 1 and a Double 1.0
        // are unequal even though they are numerically the same.
        return Intrinsics.areEqual(getId(), optionValueNumber.getId()) && Intrinsics.areEqual(getType(), optionValueNumber.getType()) && Intrinsics.areEqual(this.value, optionValueNumber.value);
    }

    @Override
    public int hashCode() {
        // Multiplier 31 as in the sibling classes. With id hash 1, type hash 2 and value Integer
        // 5, the result is (1*31+2)*31 + 5 = 1028.
        int hashCode = ((getId().hashCode() * 31) + getType().hashCode()) * 31;
        Number number = this.value;
        return hashCode + (number == null ? 0 : number.hashCode());
    }

    @Override
    public String toString() {
        return "OptionValueNumber(id=" + getId() + ", type=" + getType() + ", value=" + this.value + ")";
    }
}
