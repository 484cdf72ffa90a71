/*
 * Holds one latitude/longitude pair and lets it cross Android Parcel boundaries by writing and
 * reading the two doubles in a fixed order.
 */
package app.location3

import android.os.Parcel
import android.os.Parcelable

data class PointLatLng(
    val latitude: Double,
    val longitude: Double
) : Parcelable {

    val latitudeValue: Double
        get() = latitude
    val longitudeValue: Double
        get() = longitude

    /**
     * Reads latitude then longitude, matching the order in which writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    )

    /**
     * Formats each value to six decimals using the default locale, and joins them with a comma.
     */
    fun toFormattedString(): String = "%.6f".format(latitude) + "," + "%.6f".format(longitude)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        val zero: PointLatLng = PointLatLng(0.0, 0.0)

        @JvmField
        val CREATOR: Parcelable.Creator<PointLatLng> = object : Parcelable.Creator<PointLatLng> {

            override fun createFromParcel(parcel: Parcel): PointLatLng {
                return PointLatLng(parcel)
            }

            override fun newArray(size: Int): Array<PointLatLng?> {
                return arrayOfNulls(size)
            }
        }
    }
}
