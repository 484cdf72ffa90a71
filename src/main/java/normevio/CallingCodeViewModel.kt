/*
 * Keeps the currently selected calling code as a NumberLookupResult and exposes it as a stream and
 * through getters derived from that one value. onCallingCodeDetected and selectCallingCodeInfo
 * overwrite the selection directly. lookUpCallingCode asks the repository asynchronously and
 * passes the answer through updateSelectedCallingCode, which merges it only into an empty or
 * code-only selection. Each lookup subscription is registered with addCloseable, so it is disposed
 * when the view model is cleared.
 */
package normevio

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import keys.BundleKeyMessages
import app.callingcode.CallingCode
import app.callingcode.CallingCodeInfo
import app.callingcode.CallingCodeRepository
import app.country.CountryCode2
import eu.syrelio.common.extensions.DisposableDelegatesKt.create
import eu.syrelio.common.LiveDataObservable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.core.NumberFormatPresenter
import app.core.NumberLookupResult

class CallingCodeViewModel(
    private val callingCodesRepository: CallingCodeRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Backed by SavedStateHandle live data under SELECTED_CALLING_CODE_KEY, so the selection
     * survives state restoration and starts as NoneResult when nothing was saved; the getters
     * below rely on that default when they call checkNotNull on value.
     */
    private val selectedCallingCodeState =
        LiveDataObservable(savedStateHandle.getLiveData<NumberLookupResult>(SELECTED_CALLING_CODE_KEY, NumberLookupResult.NoneResult))

    val selectedCallingCodeStream: Observable<NumberLookupResult> = selectedCallingCodeState

    private var unselectedCallingCodeUpdateDisposable: Disposable? by create()

    val selectedCallingCode: CallingCode?
        get() {
            // A bare detected code is returned as is, while an InfoResult yields the code held in
            // its info.
            return when (val result = checkNotNull(selectedCallingCodeState.value)) {
                NumberLookupResult.NoneResult -> null
                is NumberLookupResult.CodeOnlyResult -> result.code
                is NumberLookupResult.InfoResult -> result.info.callingCode
            }
        }

    /**
     * Non-null only for an InfoResult whose countryCode is a CountryCode2; any other country code
     * type is turned into null by the safe cast.
     */
    val callingCodeInfo: CountryCode2?
        get() {
            return when (val result = checkNotNull(selectedCallingCodeState.value)) {
                NumberLookupResult.NoneResult -> null
                is NumberLookupResult.CodeOnlyResult -> null
                is NumberLookupResult.InfoResult -> result.info.countryCode as? CountryCode2
            }
        }

    val hasSelectedCallingCode: Boolean
        get() {
            return when (checkNotNull(selectedCallingCodeState.value)) {
                NumberLookupResult.NoneResult -> false
                is NumberLookupResult.CodeOnlyResult, is NumberLookupResult.InfoResult -> true
            }
        }

    /**
     * Replaces any current selection, including an InfoResult, unlike the guarded lookup path.
     */
    fun onCallingCodeDetected(detectedCallingCode: NumberFormatPresenter.NumberFormatState) {
        val result = when (detectedCallingCode) {
            is NumberFormatPresenter.NumberFormatState.CodeOnlyState -> NumberLookupResult.CodeOnlyResult(detectedCallingCode.code)
            is NumberFormatPresenter.NumberFormatState.WithInfoState -> NumberLookupResult.InfoResult(detectedCallingCode.info)
        }

        selectedCallingCodeState.accept(result)
    }

    /**
     * An explicit choice of info always replaces whatever was selected.
     */
    fun selectCallingCodeInfo(callingCodeInfo: CallingCodeInfo) {
        selectedCallingCodeState.accept(NumberLookupResult.InfoResult(callingCodeInfo))
    }

    fun lookUpCallingCode(callingCode: CallingCode) {
        // The repository answer is observed on the main thread, so the selection state is only
        // changed there.
        unselectedCallingCodeUpdateDisposable = callingCodesRepository.findByCallingCode(callingCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                val update = when (result) {
                    // Unknown clears to NoneResult, Failure keeps the typed code as a bare
                    // CodeOnlyResult, and InfoFound supplies the full info.
                    CallingCodeRepository.LookupResult.Unknown -> NumberLookupResult.NoneResult
                    is CallingCodeRepository.LookupResult.Failure -> NumberLookupResult.CodeOnlyResult(callingCode)
                    is CallingCodeRepository.LookupResult.InfoFound -> NumberLookupResult.InfoResult(result.info)
                }
                // Routed through the merge rather than accept, so a late answer cannot override a
                // selection made while the lookup was pending.
                updateSelectedCallingCode(update)
            }
            .also { disposable -> addCloseable { disposable.dispose() } }
    }

    // A lookup result only replaces an empty selection, or completes a bare code with its matching info.
    private fun updateSelectedCallingCode(callingCode: NumberLookupResult) {
        // Example: current CodeOnlyResult(44) with an InfoResult whose callingCode is 44 is
        // accepted, but one with 49 gives null. A current InfoResult never changes here.
        val callingCodeUpdate: NumberLookupResult? = when (val current = checkNotNull(selectedCallingCodeState.value)) {
            NumberLookupResult.NoneResult -> callingCode
            is NumberLookupResult.CodeOnlyResult -> when (callingCode) {
                is NumberLookupResult.InfoResult -> if (callingCode.info.callingCode == current.code) callingCode else null
                else -> null
            }
            else -> null
        }

        // A null update keeps the current value and emits nothing.
        callingCodeUpdate?.let {
            selectedCallingCodeState.accept(it)
        }
    }

    private companion object {
        private val SELECTED_CALLING_CODE_KEY = BundleKeyMessages.key("selectedCallingCode")
    }
}
