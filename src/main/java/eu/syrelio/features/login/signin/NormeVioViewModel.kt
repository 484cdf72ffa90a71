/*
 * Holds the sign-in screen's selected calling code as a NumberLookupResult kept in the
 * SavedStateHandle, so the choice is restored with the saved state. The selection is written in
 * three ways: synchronously from a detected number format or a chosen CallingCodeInfo, or
 * asynchronously by applySelection, which asks the repository to resolve a CodeSelection. Readers
 * get it as a stream, as a selected flag, or through getters that pull out the calling code or the
 * two-letter country code.
 */
package eu.syrelio.features.login.signin

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.callingcode.CallingCode
import app.callingcode.CallingCodeInfo
import app.callingcode.CallingCodeRepository
import app.core.NumberFormatPresenter
import app.core.NumberLookupResult
import app.country.CountryCode2
import eu.syrelio.common.LiveDataObservable
import eu.syrelio.common.extensions.DisposableDelegatesKt.create
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import keys.BundleKeyMessages

class NormeVioViewModel(
        private val callingCodesRepository: CallingCodeRepository,
        savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The default NoneResult means the state is never empty at first, which is what the
     * checkNotNull calls in the getters rely on.
     */
    private val selectedCallingCodeState: LiveDataObservable<NumberLookupResult> =
            LiveDataObservable(savedStateHandle.getLiveData(SELECTED_CALLING_CODE_KEY, NumberLookupResult.NoneResult))

    private val disposableDelegate = create()
    private var selectedCallingCodeUpdateDisposable: Disposable? by disposableDelegate

    val selectedCallingCodeObservable: Observable<NumberLookupResult> = selectedCallingCodeState
    /**
     * Collapses the three result kinds into a flag. Because of distinctUntilChanged, a change from
     * CodeOnlyResult to InfoResult emits true only once, and only a move to or from NoneResult
     * emits again.
     */
    private val isCallingCodeSelectedObservable = selectedCallingCodeObservable
            .map { selectedCallingCode ->
                when (selectedCallingCode) {
                    is NumberLookupResult.NoneResult -> false
                    is NumberLookupResult.CodeOnlyResult -> true
                    is NumberLookupResult.InfoResult -> true
                }
            }
            .distinctUntilChanged()

    /**
     * Returns null only for NoneResult. An InfoResult gives the calling code stored inside its
     * info.
     */
    val selectedCallingCode: CallingCode?
        get() = when (val selected: NumberLookupResult = checkNotNull(selectedCallingCodeState.value)) {
            is NumberLookupResult.NoneResult -> null
            is NumberLookupResult.CodeOnlyResult -> selected.code
            is NumberLookupResult.InfoResult -> selected.info.callingCode
        }

    /**
     * Only an InfoResult can give a country. The safe cast also gives null when the info's
     * countryCode is not a CountryCode2.
     */
    val selectedCountryCode: CountryCode2?
        get() = when (val selected: NumberLookupResult = checkNotNull(selectedCallingCodeState.value)) {
            is NumberLookupResult.NoneResult, is NumberLookupResult.CodeOnlyResult -> null
            is NumberLookupResult.InfoResult -> selected.info.countryCode as? CountryCode2
        }

    /**
     * Uses the same mapping as isCallingCodeSelectedObservable, but reads the current value at
     * once instead of subscribing.
     */
    fun hasSelectedCallingCode(): Boolean {
        val selected: NumberLookupResult = checkNotNull(selectedCallingCodeState.value)
        return when (selected) {
            is NumberLookupResult.NoneResult -> false
            is NumberLookupResult.CodeOnlyResult -> true
            is NumberLookupResult.InfoResult -> true
        }
    }

    fun observeCallingCodeSelected(): Observable<Boolean> = isCallingCodeSelectedObservable

    /**
     * Turns the formatter's state into the matching lookup result and replaces the selection right
     * away.
     */
    fun updateDetectedCallingCode(detectedCallingCode: NumberFormatPresenter.NumberFormatState) {
        val selected: NumberLookupResult = when (detectedCallingCode) {
            is NumberFormatPresenter.NumberFormatState.CodeOnlyState -> NumberLookupResult.CodeOnlyResult(detectedCallingCode.code)
            is NumberFormatPresenter.NumberFormatState.WithInfoState -> NumberLookupResult.InfoResult(detectedCallingCode.info)
        }
        selectedCallingCodeState.value = selected
    }

    fun selectCallingCodeInfo(callingCodeInfo: CallingCodeInfo) {
        selectedCallingCodeState.value = NumberLookupResult.InfoResult(callingCodeInfo)
    }

    /**
     * Resolves the selection through the repository, then maps the outcome. Unknown clears the
     * selection. InfoFound stores the full info. Failure keeps a bare CodeOnlyResult only when a
     * calling code was given, because a country code alone supplies no calling code.
     */
    fun applySelection(codeSelection: CodeSelection) {
        val resultSingle = when (codeSelection) {
            is CodeSelection.CallingCode -> callingCodesRepository.findByCallingCode(codeSelection.callingCode)
            is CodeSelection.CountryCode -> callingCodesRepository.findByCountryCode(codeSelection.countryCode)
        }
        val disposable = resultSingle.subscribe { callingCodeInfoSearchResult ->
            val selected: NumberLookupResult = when (callingCodeInfoSearchResult) {
                is CallingCodeRepository.LookupResult.Unknown -> NumberLookupResult.NoneResult
                is CallingCodeRepository.LookupResult.Failure -> when (codeSelection) {
                    is CodeSelection.CallingCode -> NumberLookupResult.CodeOnlyResult(codeSelection.callingCode)
                    is CodeSelection.CountryCode -> NumberLookupResult.NoneResult
                }
                is CallingCodeRepository.LookupResult.InfoFound -> NumberLookupResult.InfoResult(callingCodeInfoSearchResult.info)
            }
            // Written through accept from inside the subscription callback, not by setting value
            // as the synchronous setters do.
            selectedCallingCodeState.accept(selected)
        }
        // Disposes the lookup when the ViewModel is cleared, so a pending result does not outlive
        // it.
        addCloseable { disposable.dispose() }
        selectedCallingCodeUpdateDisposable = disposable
    }

    private companion object {

        /**
         * The key under which the selection is saved and restored in the SavedStateHandle.
         */
        private val SELECTED_CALLING_CODE_KEY = BundleKeyMessages.key("selectedCallingCode")
    }
}
