/*
 * Keeps the login screen's calling code selection as a NumberLookupResult in the SavedStateHandle
 * and exposes it both as snapshot getters and as Rx streams. Number-format detection and received
 * code info overwrite the selection directly. Repository searches instead go through
 * reconcileSelection, which never replaces a full-info selection and replaces a code-only one only
 * with matching info. Each search subscription is handed to addCloseable, so it is disposed when
 * the ViewModel is cleared.
 */
package app.login.callingcode

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.callingcode.CallingCode
import app.callingcode.CallingCodeInfo
import app.callingcode.CallingCodeRepository
import app.callingcode.CallingCodeRepository.LookupResult
import app.core.NumberFormatPresenter.NumberFormatState
import app.core.NumberLookupResult
import app.country.CountryCode2
import app.keys.bundleKey

import eu.syrelio.common.LiveDataObservable
import eu.syrelio.common.extensions.DisposableDelegatesKt.create

import eu.syrelio.features.login.signin.CodeSelection

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class CallingCodeViewModel(
    private val callingCodesRepository: CallingCodeRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    companion object {
        /**
         * Key for the selection in the SavedStateHandle; when nothing is saved under it, the
         * selection starts as NoneResult.
         */
        private val selectedCallingCodeKey = bundleKey("selectedCallingCode")
    }

    /**
     * getLiveData returns the saved value or seeds NoneResult, so the value is never expected to
     * be null.
     */
    private val selectedCallingCode: LiveDataObservable<NumberLookupResult> = LiveDataObservable(
        savedStateHandle.getLiveData<NumberLookupResult>(
            selectedCallingCodeKey,
            NumberLookupResult.NoneResult
        )
    )
    private var unselectedCallingCodeUpdateDisposable by create()

    private val selectedCallingCodes: Observable<NumberLookupResult> = selectedCallingCode
    /**
     * Emits only when the selection moves between none and some; for example, CodeOnlyResult
     * followed by InfoResult yields a single true.
     */
    private val callingCodeSelected: Observable<Boolean> = selectedCallingCodes.map {
        it !is NumberLookupResult.NoneResult
    }.distinctUntilChanged()


    fun getDetectedCallingCode(): CallingCode? {
        // checkNotNull throws IllegalStateException if the seeded value is ever missing, rather
        // than treating it as no selection.
        return checkNotNull(selectedCallingCode.value).let { state ->
            when (state) {
                is NumberLookupResult.NoneResult -> null
                is NumberLookupResult.CodeOnlyResult -> state.code
                is NumberLookupResult.InfoResult -> state.info.callingCode
            }
        }
    }

    fun getSelectedCallingCodesStream(): Observable<NumberLookupResult> = selectedCallingCodes

    fun getCallingCodeInfo(): CountryCode2? {
        // Only InfoResult carries a country, so a code-only selection gives null just like
        // NoneResult.
        return checkNotNull(selectedCallingCode.value).let { state ->
            when (state) {
                is NumberLookupResult.NoneResult -> null
                is NumberLookupResult.CodeOnlyResult -> null
                is NumberLookupResult.InfoResult -> state.info.countryCode
            }
        }
    }

    fun isCallingCodeSelectedStream(): Observable<Boolean> = callingCodeSelected

    // Applies a lookup result: taken as is when nothing is selected, kept only if it matches
    // a code-only selection, and ignored once full info is already selected
    private fun reconcileSelection(selection: NumberLookupResult) {
        val current = checkNotNull(selectedCallingCode.value)
        val updated = when (current) {
            is NumberLookupResult.NoneResult -> selection
            is NumberLookupResult.CodeOnlyResult -> {
                // For example, with current CodeOnlyResult(44), an InfoResult whose calling code
                // is 44 replaces it, while an InfoResult for 1, or a NoneResult, leaves 44
                // selected.
                selection.takeIf {
                    it is NumberLookupResult.InfoResult &&
                            it.info.callingCode == current.code
                } ?: current
            }
            is NumberLookupResult.InfoResult -> {
                current
            }
        }
        selectedCallingCode.value = updated
    }

    /**
     * Unlike search results, this overwrites any current selection, including one with full info.
     */
    fun onCallingCodeDetected(detectedCallingCode: NumberFormatState) {
        selectedCallingCode.value =
            when (detectedCallingCode) {
                is NumberFormatState.CodeOnlyState -> NumberLookupResult.CodeOnlyResult(detectedCallingCode.code)
                is NumberFormatState.WithInfoState -> NumberLookupResult.InfoResult(detectedCallingCode.info)
            }
    }

    fun onCallingCodeInfoReceived(callingCodeInfo: CallingCodeInfo) {
        selectedCallingCode.value = NumberLookupResult.InfoResult(callingCodeInfo)
    }

    fun searchCallingCode(union: CodeSelection) {
        // Left searches by calling code and Right by country code; results are moved to the main
        // thread because the LiveData value is set directly.
        val updateDisposable = when (union) {
            is CodeSelection.Left -> callingCodesRepository.findByCallingCode(union.left)
            is CodeSelection.Right -> callingCodesRepository.findByCountryCode(union.right)
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                val selection = when (result) {
                    is LookupResult.Unknown -> NumberLookupResult.NoneResult
                    is LookupResult.Failure -> {
                        // A failed calling-code search still keeps the code that was searched for,
                        // but a country-code search has no code to fall back to.
                        when (union) {
                            is CodeSelection.Left -> NumberLookupResult.CodeOnlyResult(union.left)
                            is CodeSelection.Right -> NumberLookupResult.NoneResult
                        }

                    }
                    is LookupResult.InfoFound -> NumberLookupResult.InfoResult(result.info)
                }
                reconcileSelection(selection)
            }

        // Each call registers another closeable, so every search subscription is disposed on
        // clear, including ones superseded by later searches.
        addCloseable { updateDisposable.dispose() }
        unselectedCallingCodeUpdateDisposable = updateDisposable
    }
}
