/*
 * Validates a TextInputLayout's text as the user types and shows errors after a delay. Each text
 * change goes into textSubject, and validationResults runs it through the subclass's validate,
 * replaying the latest result. The subscription in init shows Valid at once and holds other
 * results until focus is lost or two seconds pass; a newer result cancels the wait. applyResult
 * draws it on the main thread while active is true.
 */
package validation

import android.animation.LayoutTransition
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import textwatch.SimpleTextWatcher
import com.jakewharton.rxbinding3.view.focusChanges
import java.util.concurrent.TimeUnit

abstract class InputValidator constructor(
    private val textInputLayout: TextInputLayout,
    private val checkEnabled: Boolean = true
) : SimpleTextWatcher() {

    private val textSubject = BehaviorSubject.create<String>()
    val validationResults: Observable<ValidationResult>
    private val focusLosses: Observable<Unit>
    private val clearErrorTask = Runnable { textInputLayout.isErrorEnabled = false }

    /**
     * While false, the results of typing are not shown; a forced validateNow shows them again.
     */
    var active = true

    protected abstract fun validate(text: String): ValidationResult

    init {
        validationResults = textSubject.hide()
            .map { input -> validate(input) }
            .onErrorReturnItem(ValidationResult.NoError)
            .replay(1)
            .refCount()

        // Without an EditText there are no focus events, so errors show only after the timer.
        val focusEvents = textInputLayout.editText?.focusChanges() ?: Observable.empty()
        focusLosses = focusEvents.filter { focused -> !focused }.map { }

        textInputLayout.layoutTransition = LayoutTransition()

        validationResults
            .switchMap { validation -> createValidationStream(validation) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                applyResult(result)
            }
    }

    override fun onTextChanged(text: String) {
        textSubject.onNext(text)
    }

    /**
     * Blocks the caller until some text has gone through textSubject.
     */
    val isValid get() = validationResults.blockingFirst() == ValidationResult.Valid

    @JvmOverloads
    fun validateNow(forceValidation: Boolean = true) = apply {
        if (forceValidation) active = true
        textInputLayout.editText?.text?.toString()?.let {
            // A non-forced call skips empty text, so an untouched field is not flagged; a forced
            // call validates even empty text.
            if (forceValidation || it.length > 0) {
                textSubject.onNext(it)
            }
        }
    }

    private fun createValidationStream(validation: ValidationResult) =
        if (validation == ValidationResult.Valid) {
            Observable.just(validation)
        } else {
            Observable.merge(
                listOf(focusLosses, Observable.timer(2, TimeUnit.SECONDS))
            ).map {
                validation
            }.onErrorReturnItem(ValidationResult.ConditionalError)
        }

    private fun applyResult(validation: ValidationResult) {
        if (!active) return
        ErrorDisplayKt.showError(textInputLayout, validation, !checkEnabled)
        // With checkEnabled, a Valid result is drawn and then the error state is switched off; any
        // pending clear is removed first so only one stays queued.
        if (checkEnabled && validation == ValidationResult.Valid) {
            textInputLayout.apply {
                // handler is null while the layout is detached, and then no clear is queued.
                handler?.run {
                    removeCallbacks(clearErrorTask)
                    postDelayed(clearErrorTask, 167) // turns the error state off after a short delay
                }
            }
        }
    }

    companion object
}
