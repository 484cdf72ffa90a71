/*
 * Parcelable wrapper around a chosen CallingCodeInfo, used to pass the selection between screens.
 * Its parcel form is exactly the wrapped info's own parcel: writeToParcel delegates to the info,
 * and the creator reads it back through CallingCodeInfo.CREATOR, so both sides must change
 * together.
 */
package callingcode;

import android.os.Parcel;
import android.os.Parcelable;

import app.callingcode.CallingCodeInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/**
 * Represents the result of a calling code selection.
 * This class contains the selected calling code information and is parcelable
 * for passing data between activities and fragments.
 *
 * @param callingCodeInfo The selected calling code information.
 */
 public final class NormeVioResult implements Parcelable {
    /**
     * Required by the Parcelable contract; the platform looks up this static field by name when it
     * rebuilds the object.
     */
    public static final Parcelable.Creator<NormeVioResult> CREATOR = new NormeVioResultCreator();

    private final CallingCodeInfo callingCodeInfo;

    public NormeVioResult(CallingCodeInfo callingCodeInfo) {
        // A null info throws here, so every instance holds a non-null value, which hashCode and
        // writeToParcel rely on.
        Intrinsics.checkNotNullParameter(callingCodeInfo, "callingCodeInfo");
        this.callingCodeInfo = callingCodeInfo;
    }

    public final CallingCodeInfo getCallingCodeInfo() {
        return this.callingCodeInfo;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NormeVioResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(callingCodeInfo, ((NormeVioResult) other).callingCodeInfo)) {
            return false;
        }
        return true;
    }
    @Override
    public int hashCode() {
        return callingCodeInfo.hashCode();
    }
    @Override
    public String toString() {
        return "NormeVioResult(callingCodeInfo=" + callingCodeInfo + ")";
    }
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // No wrapper fields are written, so the read side consumes only the info's bytes.
        this.callingCodeInfo.writeToParcel(out, flags);
    }

    public static final class NormeVioResultCreator implements Parcelable.Creator<NormeVioResult> {
        @Override
        public final NormeVioResult createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new NormeVioResult(CallingCodeInfo.CREATOR.createFromParcel(parcel));
        }
        @Override
        public final NormeVioResult[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new NormeVioResult[size];
        }
    }
}
