/*
 * Reformats a phone number field in place and emits what is known about its calling code. Each
 * emission of ViewFocusObservable is handled on the main thread: the current text is split with
 * PhoneNumberSplitter using the selected country. switchMapMaybe discards any unfinished lookup
 * from an earlier emission. A number without a calling code is rewritten in international format
 * and emits no state. A number with one is looked up in CallingCodeRepository, rewritten in
 * national format and mapped to a NumberFormatState.
 */
package app.core

import android.widget.TextView
import app.callingcode.CallingCode
import app.callingcode.CallingCodeInfo
import app.callingcode.CallingCodeRepository
import app.core.PhoneNumberSplitter.SplitResult
import app.country.CountryCode2
import com.google.i18n.phonenumbers.PhoneNumberUtil
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class NumberFormatPresenter(
    private val phoneNumberSplitter: PhoneNumberSplitter,
    private val phoneNumberUtil: PhoneNumberUtil,
    private val callingCodesRepository: CallingCodeRepository,
) {
    /**
     * Equality and hash use only the wrapped code or info, so two states for the same value
     * compare equal.
     */
    sealed class NumberFormatState {
        class CodeOnlyState(val code: CallingCode) : NumberFormatState() {
            override fun equals(other: Any?) = (other as? CodeOnlyState)?.code == code
            override fun hashCode() = code.hashCode()
            override fun toString() = "CodeOnly(code=$code)"
        }

        class WithInfoState(val info: CallingCodeInfo) : NumberFormatState() {
            override fun equals(other: Any?) = (other as? WithInfoState)?.info == info
            override fun hashCode() = info.hashCode()
            override fun toString() = "WithInfo(info=$info)"
        }
    }

    fun observeState(
        nationalNumberTextView: TextView,
        selectedCountryCodeSupplier: () -> CountryCode2?,
    ): Observable<NumberFormatState> = ViewFocusObservable(nationalNumberTextView)
        .observeOn(AndroidSchedulers.mainThread())
        .switchMapMaybe {
            // The text and the selected country are read afresh on each emission, so later edits
            // or a changed country selection take effect. A null text is split as an empty string.
            val inputText = nationalNumberTextView.text
            phoneNumberSplitter
                .split(inputText ?: "", selectedCountryCodeSupplier.invoke())
                .resolveState(nationalNumberTextView)
        }

    private fun SplitResult.resolveState(
        view: TextView,
    ): Maybe<NumberFormatState> {
        // InvalidPhoneNumber leaves the text untouched and emits nothing.
        return when (this) {
            is SplitResult.InvalidPhoneNumber -> Maybe.empty()
            is SplitResult.ValidWithoutCallingCode -> {
                // This rewrites the text and then completes empty, so the stream emits no state
                // for numbers without a calling code.
                Completable
                    .fromAction { view.text = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL) }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .toMaybe()
            }
            is SplitResult.ValidWithCallingCode -> resolveWithCallingCode(view)
        }
    }

    private fun SplitResult.ValidWithCallingCode.resolveWithCallingCode(
        view: TextView,
    ): Maybe<NumberFormatState> {
        // The lookup gets 250 ms. If it is slower, the Maybe completes empty, and neither the text
        // nor the state changes. observeOn moves the text update that follows onto the main
        // thread.
        return callingCodesRepository
            .findByCallingCode(callingCode)
            .toMaybe()
            .timeout(250L, TimeUnit.MILLISECONDS, Maybe.empty())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Every lookup outcome rewrites the text in national format. The outcomes differ
                // only in the state mapped below.
                when (it) {
                    is CallingCodeRepository.LookupResult.Unknown -> {
                        view.text = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
                    }
                    is CallingCodeRepository.LookupResult.Failure,
                    is CallingCodeRepository.LookupResult.InfoFound -> {
                        phoneNumber.nationalNumber
                        view.text = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
                    }
                }
            }
            .map {
                // Unknown and Failure both fall back to the bare calling code; only InfoFound
                // carries the looked-up info.
                when (it) {
                    is CallingCodeRepository.LookupResult.Unknown,
                    is CallingCodeRepository.LookupResult.Failure -> NumberFormatState.CodeOnlyState(callingCode)
                    is CallingCodeRepository.LookupResult.InfoFound -> NumberFormatState.WithInfoState(it.info)
                }
            }
    }
}
