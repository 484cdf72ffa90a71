/*
 * Holds one named, dated entry with extra text and an id, mapped by the constructor's @Json names
 * to the JSON keys "zusatz_info", "name", "datum" and "id". Instances are immutable, and copy
 * builds a new one from all four values. equals, hashCode and toString each cover the same four
 * fields in the same order.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import java.time.LocalDateTime;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class StationScheduleDateTime {
    private final String additionalInfo;
    private final String name;
    private final LocalDateTime date;
    private final String id;

    public StationScheduleDateTime(@Json(name = "zusatz_info") String additionalInfo, @Json(name = "name") String name, @Json(name = "datum") LocalDateTime date, @Json(name = "id") String id) {
        this.additionalInfo = additionalInfo;
        this.name = name;
        this.date = date;
        this.id = id;
    }

    public final String getAdditionalInfo() {
        return this.additionalInfo;
    }

    public final LocalDateTime getDate() {
        return this.date;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Every argument must be given, since there are no defaults. To change one field, pass the
     * other three from the getters.
     */
    public final StationScheduleDateTime copy(@Json(name = "zusatz_info") String additionalInfo, @Json(name = "name") String name, @Json(name = "datum") LocalDateTime date, @Json(name = "id") String id) {
        return new StationScheduleDateTime(additionalInfo, name, date, id);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StationScheduleDateTime)) {
            return false;
        }
        StationScheduleDateTime stationScheduleDateTime = (StationScheduleDateTime) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so each field
        // is compared by value rather than by identity.
        if (!Intrinsics.areEqual(this.additionalInfo, stationScheduleDateTime.additionalInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, stationScheduleDateTime.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, stationScheduleDateTime.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, stationScheduleDateTime.id)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the four field hashes with multiplier 31 in the order additionalInfo, name,
        // date, id, the same fields that equals compares.
        return (((((this.additionalInfo.hashCode() * 31) + this.name.hashCode()) * 31) + this.date.hashCode()) * 31) + this.id.hashCode();
    }

    @Override
    public String toString() {
        return "StationScheduleDateTime(additionalInfo=" + this.additionalInfo + ", name=" + this.name + ", date=" + this.date + ", id=" + this.id + ")";
    }
}
