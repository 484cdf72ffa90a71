/*
 * Parses raw input into a libphonenumber PhoneNumber and classifies it as unparseable, lacking a
 * country code, or carrying one, which it wraps as CallingCode. The country's string form is
 * passed as the parsing region, and a null country passes an empty string.
 */
package app.core

import app.callingcode.CallingCode
import app.country.CountryCode2
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

class PhoneNumberSplitter(
    private val phoneNumberUtil: PhoneNumberUtil,
) {
    sealed class SplitResult {
        object InvalidPhoneNumber : SplitResult() {
            override fun equals(other: Any?) = other is InvalidPhoneNumber
            override fun hashCode() = -662554522
            override fun toString() = "InvalidPhoneNumber"
        }

        data class ValidWithoutCallingCode(val phoneNumber: PhoneNumber) : SplitResult()

        data class ValidWithCallingCode(
            val phoneNumber: PhoneNumber,
            val callingCode: CallingCode,
        ) : SplitResult()
    }

    fun split(inputText: CharSequence, countryCode: CountryCode2?): SplitResult {
        // A null parse result is reported as InvalidPhoneNumber, without any exception reaching
        // the caller.
        val phoneNumber = PhoneNumberKt.parseNumber(phoneNumberUtil, inputText, countryCode?.toString().orEmpty())
            ?: return SplitResult.InvalidPhoneNumber

        if (!phoneNumber.hasCountryCode()) {
            return SplitResult.ValidWithoutCallingCode(phoneNumber)
        }

        // countryCode is the numeric calling code, for example 49, not the two-letter region.
        val callingCode = CallingCode.of(phoneNumber.countryCode)

        return SplitResult.ValidWithCallingCode(phoneNumber, callingCode)
    }
}
