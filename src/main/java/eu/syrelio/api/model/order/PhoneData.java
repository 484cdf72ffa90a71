/*
 * Immutable, Serializable JSON model holding a display title and a number, both required, mapped
 * to "anzeige" and "nummer". It supplies value equality, hashing, copy and toString over both
 * fields.
 */
package eu.syrelio.api.model.order;

import java.io.Serializable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
public final class PhoneData implements Serializable {
    private final String number;
    private final String title;

    /**
     * Both arguments are checked for null on entry, so an instance never holds a null field.
     */
    public PhoneData(@Json(name = "anzeige") String title, @Json(name = "nummer") String number) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(number, "number");
        this.title = title;
        this.number = number;
    }

    public final PhoneData copy(@Json(name = "anzeige") String title, @Json(name = "nummer") String number) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(number, "number");
        return new PhoneData(title, number);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PhoneData)) {
            return false;
        }
        PhoneData phoneData = (PhoneData) other;
        return Intrinsics.areEqual(this.title, phoneData.title) && Intrinsics.areEqual(this.number, phoneData.number);
    }

    public final String getNumber() {
        return this.number;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // The title is weighted by 31 before the number is added. For example, title "a" (97) and
        // number "b" (98) give 97 * 31 + 98 = 3105, so swapping the values changes the hash.
        return (this.title.hashCode() * 31) + this.number.hashCode();
    }

    @Override
    public String toString() {
        return "PhoneData(title=" + this.title + ", number=" + this.number + ")";
    }
}
