/*
 * Immutable pair of an id and a cost-center name that can travel in a Parcel and be read from JSON
 * under the keys "id" and "cost_center". It can be built straight from an API CostCenter, and
 * equality, hashing and toString cover both fields.
 */
package eu.syrelio.features.business;

import android.os.Parcel;
import android.os.Parcelable;

import eu.syrelio.api.model.business.CostCenter;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class SelectedCostCenter implements Parcelable {

  private final String id;
  private final String costCenter;

  public SelectedCostCenter(@Json(name = "id") String id, @Json(name = "cost_center") String costCenter) {
    super();
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(costCenter, "costCenter");
    this.id = id;
    this.costCenter = costCenter;
  }

  public final String getId() {
    return id;
  }

  public final String getCostCenter() {
    return costCenter;
  }

  /**
   * Returns only the id, which lets Kotlin code destructure the first value.
   */
  public final String component1() {
    return id;
  }

  /**
   * Keeps only getId() and getCostCenter() of the API model.
   */
  public SelectedCostCenter(CostCenter costCenter) {
    this(costCenter.getId(), costCenter.getCostCenter());
    Intrinsics.checkNotNullParameter(costCenter, "costCenter");
  }

  public final SelectedCostCenter copy(@Json(name = "id") String id, @Json(name = "cost_center") String costCenter) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(costCenter, "costCenter");
    return new SelectedCostCenter(id, costCenter);
  }

  @Override
  public int describeContents() {
    // 0 means the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SelectedCostCenter)) {
      return false;
    }
    SelectedCostCenter another = (SelectedCostCenter) other;
    if (!Intrinsics.areEqual(id, another.id)) {
      return false;
    }
    if (!Intrinsics.areEqual(costCenter, another.costCenter)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = id.hashCode();
    result = 31 * result + costCenter.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("SelectedCostCenter").append("(")
      .append("id=").append(id).append(", ")
      .append("costCenter=").append(costCenter)
      .append(")").toString();
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    // The write order, id then costCenter, must match the read order in createFromParcel; swapping
    // either side silently swaps the two values.
    out.writeString(id);
    out.writeString(costCenter);
  }

  /**
   * Android finds this public static field by the name CREATOR to rebuild instances from a Parcel.
   */
  public static final Creator<SelectedCostCenter> CREATOR = new SelectedCostCenterCreator();

  public static final class SelectedCostCenterCreator implements Creator<SelectedCostCenter> {

    @Override
    public final SelectedCostCenter createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // Arguments are evaluated left to right, so the first readString is the id; a null string
      // read from the parcel fails the constructor's null check.
      return new SelectedCostCenter(parcel.readString(), parcel.readString());
    }

    @Override
    public final SelectedCostCenter[] newArray(int size) {
      return new SelectedCostCenter[size];
    }
  }
}
