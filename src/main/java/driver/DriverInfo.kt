/*
 * A Parcelable pair of an optional driver image and an optional driver name, written and read as
 * two strings in the same order.
 */
package driver

import android.os.Parcel
import android.os.Parcelable

data class DriverInfo(val driverImage: String?, val driverName: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DriverInfo> = DriverInfoCreator()
        /**
         * An all-null instance that PaymentInfo uses as its default driver.
         */
        val EMPTY = DriverInfo(null, null)
    }

    class DriverInfoCreator : Parcelable.Creator<DriverInfo> {
        override fun createFromParcel(parcel: Parcel): DriverInfo {
            // Reads must follow the order in writeToParcel: image first, then name. Either value
            // may come back null.
            return DriverInfo(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DriverInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(driverImage)
        out.writeString(driverName)
    }
}
