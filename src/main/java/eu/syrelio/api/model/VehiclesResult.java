/*
 * Immutable value holding an optional arrival time and a required list of VehicleData, read from
 * the JSON keys "anfahrtszeit" and "symbolliste". copy builds a new instance from both values, and
 * equals and hashCode compare the same two fields.
 */
package eu.syrelio.api.model;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class VehiclesResult {

  @Nullable
  private final Integer timeToArrival;

  private final List<VehicleData> vehicles;

  public VehiclesResult(
      @Json(name = "anfahrtszeit")
      @Nullable Integer timeToArrival,
      @Json(name = "symbolliste")
      List<VehicleData> vehicles
  ) {
    // A null list is rejected here, while timeToArrival may be null.
    Intrinsics.checkNotNullParameter(vehicles, "vehicles");
    this.timeToArrival = timeToArrival;
    this.vehicles = vehicles;
  }

  public final VehiclesResult copy(
      @Json(name = "anfahrtszeit")
      @Nullable Integer timeToArrival,
      @Json(name = "symbolliste")
      List<VehicleData> vehicles
  ) {
    Intrinsics.checkNotNullParameter(vehicles, "vehicles");
    return new VehiclesResult(timeToArrival, vehicles);
  }


  @Nullable
  public final Integer getTimeToArrival() {
    return this.timeToArrival;
  }

  public final List<VehicleData> getVehicles() {
    return this.vehicles;
  }

  @Override
  public String toString() {
    return new StringBuilder(56).append("VehiclesResult(timeToArrival=")
        .append(
            this.timeToArrival).append(", vehicles=").append(this.vehicles).append(')').toString();
  }

  @Override
  public int hashCode() {

    Integer timeToArrival = this.timeToArrival;

    // A null time hashes as 0. For example, a time of 2 with an empty list gives 2 * 31 + 1 = 63,
    // since an empty List hashes to 1.
    return (timeToArrival == null ? 0 : timeToArrival.hashCode()) * 31 + this.vehicles.hashCode();
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof VehiclesResult)) {
      return false;
    } else {
      VehiclesResult that = (VehiclesResult) obj;
      // Intrinsics.areEqual treats two nulls as equal, so instances without an arrival time still
      // compare equal when their lists match.
      if (!Intrinsics.areEqual(this.timeToArrival, that.timeToArrival)) {
        return false;
      } else {

        return Intrinsics.areEqual(this.vehicles, that.vehicles);
      }
    }
  }
}
