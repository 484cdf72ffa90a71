/*
 * Holds the phone number passed in the fragment's saved-state arguments and tries to resolve it to
 * a country for the screen's hint. findCallingCode splits the number and consults the repository
 * only when the split yields a calling code. Invalid numbers, numbers without a calling code,
 * unknown codes and failed lookups all end as an empty Maybe. Callers therefore receive one
 * CountryCode or nothing, never an error from these cases.
 */
package eu.syrelio.features.login.smscode

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.callingcode.CallingCodeRepository
import app.core.PhoneNumberSplitter
import app.country.CountryCode
import keys.BundleKeyMessages
import eu.syrelio.common.PhoneNumber
import io.reactivex.Maybe
import savedstate.SavedStateValues.requireValue

class SmsCodeViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val phoneNumberSplitter: PhoneNumberSplitter,
    private val callingCodesRepository: CallingCodeRepository,
) : ViewModel() {
    val phoneNumber: PhoneNumber

    init {
        // The cast throws ClassCastException if the stored value is not a PhoneNumber.
        phoneNumber = requireValue(savedStateHandle, numberKey) as PhoneNumber
    }

    fun findCallingCode(): Maybe<CountryCode> =
        phoneNumberSplitter
            .split(phoneNumber.number, null)
            .let { result ->
                when (result) {
                    is PhoneNumberSplitter.SplitResult.InvalidPhoneNumber,
                    is PhoneNumberSplitter.SplitResult.ValidWithoutCallingCode,
                    -> null
                    is PhoneNumberSplitter.SplitResult.ValidWithCallingCode -> result.callingCode
                }
            }
            .let { callingCode ->
                if (callingCode != null) {
                    // The lookup result is narrowed to a Maybe: only InfoFound emits, carrying its
                    // country code.
                    callingCodesRepository
                        .findByCallingCode(callingCode)
                        .flatMapMaybe { result ->
                            when (result) {
                                is CallingCodeRepository.LookupResult.Unknown,
                                is CallingCodeRepository.LookupResult.Failure,
                                -> Maybe.empty<CountryCode>()
                                is CallingCodeRepository.LookupResult.InfoFound -> Maybe.just(result.info.countryCode)
                            }
                        }
                } else {
                    Maybe.empty()
                }
            }

    companion object {
        /**
         * This is the same key that SmsCodeFragment.newInstance writes the number under.
         */
        val numberKey = BundleKeyMessages.key("number")
    }
}
