package eu.syrelio.common

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.country.CountryCode2
import java.util.Locale

@JvmInline
value class PhoneNumber private constructor(val number: String): Parcelable {

    init {
        // Any construction, including reading from a parcel or formatting, throws on a blank
        // number.
        require(number.isNotBlank()) { "Phone number string must not be blank" }
    }

    override fun describeContents() = 0

    override fun toString(): String {
        return "PhoneNumber(string=" + number + ")"
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(number)

    /**
     * Formats this number for the country of the current network (or SIM), returning
     * this number unchanged if no telephony service is available.
     */
    fun formatForLocale(context: Context): PhoneNumber {
        var phoneNumberFormatted = number
        val telephonyManager = ContextCompat.getSystemService(context, TelephonyManager::class.java)
                ?: return this
        // The elvis fallback applies only to null; an empty network ISO string is passed on
        // unchanged.
        val countryId = telephonyManager.networkCountryIso
                ?: telephonyManager.simCountryIso
                ?: "at"

        val countryCode = countryId.uppercase(Locale.US)

        try {
            // If formatting returns null, the !! throws and is caught, so the unformatted number
            // is kept.
            phoneNumberFormatted = PhoneNumberUtils.formatNumber(phoneNumberFormatted, countryCode)!!
        } catch (ex: Exception) {
            // Use default.
        }

        // Returns a new instance even when the text is unchanged.
        return PhoneNumber(phoneNumberFormatted)
    }

    companion object Companion {

        @JvmField
        val CREATOR: Parcelable.Creator<PhoneNumber> = PhoneNumberCreator()

        /**
         * Formats the given string using [PhoneNumberUtils.formatNumber] using the
         * [CountryCode2] provided (optional, must be an ISO 2-letter country code) to
         * format the number. Without a country code, or if formatting with it fails, the number
         * is formatted without a country code; if that fails too, it is used unchanged.
         * Throws an exception if the resulting number is blank.
         * @param string the string to format
         * @param countryCode the country code for formatting
         * @return the formatted number
         */
        @JvmStatic @JvmOverloads @JvmName("format")
        fun format(string: String, countryCode: CountryCode2? = null) = when (countryCode) {
            // The deprecated call without a country guesses the format from the number itself.
            null -> try {
                @Suppress("DEPRECATION")
                PhoneNumberUtils.formatNumber(string)
            } catch (ex: Exception) {
                string
            }

            else -> try {
                PhoneNumberUtils.formatNumber(string, countryCode.toString())
                        ?: throw IllegalArgumentException("Number cannot be formatted for $countryCode")
            } catch (ex: Exception) {
                try {
                    @Suppress("DEPRECATION")
                    PhoneNumberUtils.formatNumber(string)
                } catch (e2: Exception) {
                    string
                }
            }
        }!!.let { PhoneNumber(it) }

        /**
         * Formats the given string using [PhoneNumberUtils.formatNumber] using the
         * [CountryCode2] provided (optional, must be an ISO 2-letter country code) to
         * format the number, returning `null`, if the string is blank, or the formatted
         * number as provided by [format].
         * @param string the string to format
         * @param countryCode the country code for formatting
         * @return a formatted number, or null
         */
        @JvmStatic @JvmOverloads @JvmName("normalize")
        fun formatOrNull(string: String, countryCode: CountryCode2? = null) = string
                .takeIf { it.isNotBlank() }
                ?.let { format(it, countryCode) }

        /** The number as given, or null if the string is blank. */
        @JvmStatic @JvmName("fromString")
        fun fromString(string: String) = string.takeIf { it.isNotBlank() }?.let { PhoneNumber(it) }
    }

    class PhoneNumberCreator: Parcelable.Creator<PhoneNumber> {
        /**
         * A null string from the parcel throws here, before the blank check.
         */
        override fun createFromParcel(parcel: Parcel) = PhoneNumber(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<PhoneNumber>(size)

    }

}
