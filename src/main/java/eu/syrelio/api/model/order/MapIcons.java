/*
 * Immutable value object holding five optional icon strings, keyed in JSON as fahrzeug,
 * abholhaltestelle, zielhaltestelle and their _selected forms. The @Json names on the constructor
 * map each JSON key to its parameter. equals, hashCode and toString all cover all five fields, so
 * two instances with the same strings compare equal and hash alike. It is Serializable and has
 * only String fields.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class MapIcons implements Serializable {
    /**
     * Any of the five fields may be null; nothing in this class requires a value.
     */
    @Nullable
    private final String vehicle;

    @Nullable
    private final String startStation;

    @Nullable
    private final String targetStation;

    @Nullable
    private final String startStationSelected;

    @Nullable
    private final String targetStationSelected;

    public MapIcons(@Json(name = "fahrzeug") @Nullable String vehicle,
                    @Json(name = "abholhaltestelle") @Nullable String startStation,
                    @Json(name = "zielhaltestelle") @Nullable String targetStation,
                    @Json(name = "abholhaltestelle_selected") @Nullable String startStationSelected,
                    @Json(name = "zielhaltestelle_selected") @Nullable String targetStationSelected) {
        this.vehicle = vehicle;
        this.startStation = startStation;
        this.targetStation = targetStation;
        this.startStationSelected = startStationSelected;
        this.targetStationSelected = targetStationSelected;
    }

    @Nullable
    public final String getStartStation() {
        return startStation;
    }

    @Nullable
    public final String getStartStationSelected() {
        return startStationSelected;
    }

    @Nullable
    public final String getTargetStation() {
        return targetStation;
    }

    @Nullable
    public final String getTargetStationSelected() {
        return targetStationSelected;
    }

    @Nullable
    public final String getVehicle() {
        return vehicle;
    }

    /**
     * Builds a new instance from exactly the five arguments given. Every field must be passed,
     * including unchanged ones.
     */
    public final MapIcons copy(@Json(name = "fahrzeug") @Nullable String vehicle,
                               @Json(name = "abholhaltestelle") @Nullable String startStation,
                               @Json(name = "zielhaltestelle") @Nullable String targetStation,
                               @Json(name = "abholhaltestelle_selected") @Nullable String startStationSelected,
                               @Json(name = "zielhaltestelle_selected") @Nullable String targetStationSelected) {
        return new MapIcons(vehicle, startStation, targetStation, startStationSelected, targetStationSelected);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof MapIcons)) {
            return false;
        }
        MapIcons other = (MapIcons) obj;
        // Compares field by field with Intrinsics.areEqual, which treats two nulls as equal and
        // otherwise calls equals. It stops at the first field that differs.
        if (!Intrinsics.areEqual(vehicle, other.vehicle)) {
            return false;
        }
        if (!Intrinsics.areEqual(startStation, other.startStation)) {
            return false;
        }
        if (!Intrinsics.areEqual(targetStation, other.targetStation)) {
            return false;
        }
        if (!Intrinsics.areEqual(startStationSelected, other.startStationSelected)) {
            return false;
        }
        return Intrinsics.areEqual(targetStationSelected, other.targetStationSelected);
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as h*31 + fieldHash, with null counting as 0. For
        // example, vehicle "a" (hash 97) with the rest null gives 97*31^4 = 89581537, and all
        // nulls give 0.
        String str = vehicle;
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = startStation;
        int result2 = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = targetStation;
        int result3 = (result2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = startStationSelected;
        int result4 = (result3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = targetStationSelected;
        return result4 + (str5 != null ? str5.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, with null shown for absent ones.
        return "MapIcons(vehicle=" + vehicle
                + ", startStation=" + startStation
                + ", targetStation=" + targetStation
                + ", startStationSelected=" + startStationSelected
                + ", targetStationSelected=" + targetStationSelected
                + ")";
    }
}
