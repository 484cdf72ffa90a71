/*
 * Holds the state for adding one payment method whose type is read from saved state. Each
 * non-header input field of that type gets a text input stored in saved state and matched to the
 * field by position. Validity is worked out again whenever any input changes. submit takes the
 * current values once, checks them, pairs each with its field id and posts a request, while
 * submitCodeContent posts scanned code content instead. Both flip the loading stream to true while
 * their request runs.
 */
package eu.syrelio.features.payment.addpaymentmethod.customercard

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import api.ApiService
import api.createPaymentMethod

import com.jakewharton.rxrelay2.BehaviorRelay

import eu.syrelio.api.model.InputFieldValue
import eu.syrelio.api.model.PaymentRequestInput
import eu.syrelio.api.model.order.InputField
import eu.syrelio.api.model.payment.PaymentMethodType
import eu.syrelio.api.model.request.PaymentMethodCreation
import eu.syrelio.api.model.request.PaymentMethodRequest
import eu.syrelio.common.LiveDataObservable

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables

import keys.BundleKeyMessages

import app.payment2.SubmitSuccessResult

import rxutils.combineLatestList

import savedstate.SavedStateValues

class PaymentMethodViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val apiService: ApiService
) : ViewModel() {

    companion object {
        val paymentMethodTypeKey: String = BundleKeyMessages.key("paymentMethodType")
    }

    /**
     * The cast throws if the stored value is not a PaymentMethodType, so construction fails
     * without one.
     */
    private val paymentMethodType: PaymentMethodType =
        SavedStateValues.requireValue(savedStateHandle, paymentMethodTypeKey) as PaymentMethodType

    private val inputFields: List<InputField>
    private val manualInputs: List<LiveDataObservable<String>>

    private val loadingRelay = BehaviorRelay.createDefault(false)
    val loading: Observable<Boolean> = loadingRelay

    init {
        // Header fields are dropped here, so index i in inputFields and in manualInputs refers to
        // the same field.
        inputFields = checkNotNull(paymentMethodType.paymentInput) { "Payment input is null" }.fieldList
            .filterNot { it.isHeader }
        if (inputFields.isEmpty()) {
            throw IllegalStateException("Payment method type's input field list must contain at least one non-header field")
        }
        // Input i is stored under "manualInput" plus i with an empty default, so typed values are
        // kept in saved state.
        manualInputs = inputFields.mapIndexed { index, _ ->
            LiveDataObservable(savedStateHandle.getLiveData("manualInput$index", ""))
        }
    }

    val paymentMethodName get() = paymentMethodType.title

    /**
     * Any fields after the second are not returned.
     */
    fun getFirstAndRestInputFields(): Pair<InputField, InputField?> =
        inputFields[0] to inputFields.getOrNull(1)

    val inputsValid: Observable<Boolean> = Observables.combineLatestList(manualInputs, ::validateInputs)

    // Each value is checked against the field at the same position: mandatory fields must not be empty.
    private fun validateInputs(inputValues: List<String>): Boolean {
        // For example, with a mandatory first field left empty and an optional second holding "x",
        // this returns false.
        return inputValues.withIndex().all { (index, inputValue) ->
            !inputFields[index].isMandatory || inputValue.isNotEmpty()
        }
    }

    /**
     * doFinally resets loading on success, on error and on disposal, so it cannot stay true.
     */
    private fun <T> Single<T>.withLoadingState(): Single<T> =
        doOnSubscribe { loadingRelay.accept(true) }
            .doFinally { loadingRelay.accept(false) }

    private fun postPaymentMethod(request: PaymentMethodRequest): Single<SubmitSuccessResult> {
        return apiService.createPaymentMethod(request)
            .singleOrError()
            .map { result ->
                SubmitSuccessResult(result.paymentMethod?.title ?: paymentMethodType.title, result.message, result.paymentMethod)
            }
    }

    fun setFirstManualInput(value: String) {
        manualInputs[0].accept(value)
    }

    fun setSecondManualInput(value: String) {
        // Throws IllegalStateException when the type has only one non-header field.
        checkNotNull(manualInputs.getOrNull(1)) { "No second manual input available" }.accept(value)
    }

    fun submit(): Single<SubmitSuccessResult> {
        return Observables.combineLatestList(manualInputs) { it }
            .firstOrError()
            .flatMap { inputValues ->
                check(validateInputs(inputValues))
                val inputFieldValues = inputValues.mapIndexed { index, value ->
                    InputFieldValue(inputFields[index].id, value)
                }
                val request = PaymentMethodRequest(
                    paymentMethodTypeID = paymentMethodType.id,
                    paymentInput = PaymentRequestInput(inputFieldValues),
                    creationMethod = PaymentMethodCreation.MANUAL
                )
                postPaymentMethod(request)
            }
            .withLoadingState()
    }

    fun submitCodeContent(codeContent: String): Single<SubmitSuccessResult> {
        // Sends the code content with no field values, still marked as manual creation.
        return postPaymentMethod(PaymentMethodRequest(paymentMethodTypeID = paymentMethodType.id, qrCode = codeContent, creationMethod = PaymentMethodCreation.MANUAL))
            .withLoadingState()
    }
}
