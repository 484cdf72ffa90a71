/*
 * Wraps a positive calling code as an immutable value that compares and hashes by its number,
 * formats for the current locale and travels through Android parcels. Both of() and CREATOR end in
 * the private constructor, so its init check guards every instance.
 */
package app.callingcode

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import eu.syrelio.common.extensions.LocaleExtensionsKt.getCurrentLocale
import java.text.NumberFormat

class CallingCode private constructor(val callingCode: Int) : Parcelable {

    /**
     * Also runs on parcel restore, so a stored zero or negative value throws
     * IllegalArgumentException.
     */
    init {
        require(callingCode > 0) { "Calling code must be greater than 0" }
    }

    fun format(context: Context): String {
        val locale = getCurrentLocale(context)

        // Applies the locale's grouping, so 1234 formats as "1,234" under an English locale.
        return NumberFormat.getIntegerInstance(locale).format(callingCode)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean =
        this === other || other is CallingCode && this.callingCode == other.callingCode

    override fun hashCode(): Int = callingCode

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(callingCode)
    }

    companion object {

        fun of(callingCode: Int): CallingCode {
            require(callingCode > 0) { "Calling code must be greater than 0" }
            return CallingCode(callingCode)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CallingCode> = object : Parcelable.Creator<CallingCode> {

            override fun createFromParcel(parcel: Parcel): CallingCode = CallingCode(parcel.readInt())

            override fun newArray(size: Int): Array<CallingCode?> = arrayOfNulls(size)
        }
    }
}
