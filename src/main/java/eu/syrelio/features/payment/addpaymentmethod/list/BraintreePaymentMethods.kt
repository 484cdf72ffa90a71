/*
 * Obtains payment nonces from Braintree for a payment: a Google Pay nonce, or the most recently
 * used drop-in payment method with 3-D Secure verification where needed, and builds the drop-in
 * request for adding a method. requestGooglePayNonce and verifyPaymentMethod each create their own
 * BraintreeClient; if its stored preferences can't be read, they clear them and build it once
 * more. verifyPaymentMethod zips device data from DataCollector with the nonce. For card nonces it
 * races the 3-D Secure callback, finished by ThreeDsContinuationListener, against an activity
 * result handled by ThreeDsVerificationStep. 3-D Secure requests come from buildThreeDsRequest,
 * which throws unless the App's user repository holds a current user.
 */
package eu.syrelio.features.payment.addpaymentmethod.list

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.BraintreeSharedPreferencesException
import com.braintreepayments.api.CardNonce
import com.braintreepayments.api.ClientTokenCallback
import com.braintreepayments.api.ClientTokenProvider
import com.braintreepayments.api.DataCollector
import com.braintreepayments.api.DropInClient
import com.braintreepayments.api.DropInRequest
import com.braintreepayments.api.DropInResult
import com.braintreepayments.api.GooglePayClient
import com.braintreepayments.api.GooglePayRequest
import com.braintreepayments.api.PaymentMethodNonce
import com.braintreepayments.api.ThreeDSecureClient
import com.braintreepayments.api.ThreeDSecurePostalAddress
import com.braintreepayments.api.ThreeDSecureRequest
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.WalletConstants
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import app.country.CountryCode2
import eu.syrelio.App
import eu.syrelio.api.model.payment.PaymentMethodType
import eu.syrelio.api.model.user.User
import io.reactivex.Single
import java.io.File
import timber.log.Timber
import app.payment3.BraintreePayment
import eu.syrelio.features.payment.addpaymentmethod.list.PaymentUtilsKt.disableOptions
import eu.syrelio.features.payment.addpaymentmethod.list.PaymentUtilsKt.enableOptions
import eu.syrelio.features.payment.addpaymentmethod.list.PaymentUtilsKt.formatPrice
import tracing.trace
import app.ui.BaseActivity

object BraintreePaymentMethods {

    /**
     * Returns a function that requests a Google Pay nonce for a payment.
     * The client token handed to Braintree is the one of the most recently requested payment.
     */
    @JvmStatic
    fun requestGooglePayNonce(
        activity: AppCompatActivity
    ): (BraintreePayment) -> Single<PaymentMethodNonce> {
        // Captured by the token provider below and overwritten on each call of the returned
        // function, so it stays empty until the first payment is passed in.
        var clientId: String = ""

        // The lambda reads clientId when Braintree asks for a token, not when the provider is
        // built, so a later payment's id is the one delivered.
        val token = ClientTokenProvider { callback -> deliverClientToken( { clientId }, callback) }

        // Unreadable Braintree preferences are cleared before creating the client once more
        val braintreeClient: BraintreeClient = try {
            BraintreeClient(activity, token)
        } catch (e: BraintreeSharedPreferencesException) {
            Firebase.crashlytics
                .log("Retrying braintree creation")
            // deleteSharedPreferences exists only from API 24; on older devices the preferences
            // are cleared and their XML file is deleted by hand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                activity.deleteSharedPreferences("BraintreeApi")
            } else {
                val sharedPreferences = activity.getSharedPreferences("BraintreeApi", Context.MODE_PRIVATE)
                // commit writes synchronously, so the cleared contents are on disk before the file
                // is removed and the client is built again.
                sharedPreferences.edit().clear().commit()
                // The shared_prefs directory is found next to the cache directory, inside the
                // app's data directory.
                val dir = File(activity.cacheDir.parentFile, "shared_prefs")
                val file = File(dir, "BraintreeApi.xml")
                Timber.d("Try to delete $file")
                Timber.d("Deleted: ${file.delete()}")
            }
            // This second construction sits outside the try, so a repeated BraintreeException
            // reaches the caller.
            BraintreeClient(activity, token)
        }
        // One GooglePayClient serves every call of the returned function.
        val client = GooglePayClient(activity, braintreeClient)

        return { payment ->
            clientId = payment.clientId
            // Nothing reaches Google Pay until subscription; each subscription replaces the
            // client's listener, so only the latest emitter receives a result.
            Single.create { emitter ->
                val request = TransactionInfo.newBuilder()
                    .setTotalPrice(formatPrice(payment.amount, payment.currency))
                    .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                    .setCurrencyCode(payment.currency ?: "EUR")
                    .build()

                // A null currency falls back to EUR for the currency code only; formatPrice still
                // receives the nullable value.
                val googlePayRequest = GooglePayRequest()
                googlePayRequest.setTransactionInfo(request)
                googlePayRequest.setBillingAddressRequired(true)
                FirebaseCrashlytics.getInstance().log("Start Google Pay")
                val callback = NonceCallback(emitter)
                // The listener must be set before requestPayment so the success or failure is
                // routed to this subscription's emitter.
                client.setListener(callback)
                client.requestPayment(activity, googlePayRequest)
            }
        }
    }

    /**
     * Takes a function so the current value is read at request time; with no payment set yet,
     * Braintree gets an IllegalStateException instead of a token.
     */
    private fun deliverClientToken(clientId:() -> String, callback: ClientTokenCallback) {
        if (clientId() == "") {
            callback.onFailure(IllegalStateException("token was never set"))
        } else {
            callback.onSuccess(clientId())
        }
    }

    /**
     * Collects the device data and the most recently used drop-in payment method.
     * Card nonces run through 3-D Secure verification when the payment requires it.
     * Emits the device data paired with the resulting nonce.
     */
    @JvmStatic
    fun verifyPaymentMethod(activity: AppCompatActivity, payment: BraintreePayment): Single<Pair<String, PaymentMethodNonce>> {

        Firebase.crashlytics
            .log("Verify payment method")

        val braintreeClient: BraintreeClient = try {
            // Unlike the Google Pay path, the client id is handed over directly as the token
            // string.
            BraintreeClient(activity, payment.clientId)
        } catch (e: BraintreeSharedPreferencesException) {
            Firebase.crashlytics
                .log("Retrying braintree creation")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                activity.deleteSharedPreferences("BraintreeApi")
            } else {
                val sharedPreferences = activity.getSharedPreferences("BraintreeApi", Context.MODE_PRIVATE)
                sharedPreferences.edit().clear().commit()
                val dir = File(activity.cacheDir.parentFile, "shared_prefs")
                val file = File(dir, "BraintreeApi.xml")
                Timber.d("Try to delete $file")
                Timber.d("Deleted: ${file.delete()}")
            }
            BraintreeClient(activity, payment.clientId)
        }

        // Collect the device data that is emitted along with the nonce
        val client = DataCollector(braintreeClient)
        // Collection starts only when the zip below subscribes; tryOnError drops the error if the
        // subscriber is already gone instead of sending it to the global handler.
        val deviceData: Single<String> = Single.create<String> { emitter ->
            client.collectDeviceData(activity) { deviceData, error ->
                if (error != null) {
                    Firebase.crashlytics
                        .log("Data collector failed " + error.message)
                    emitter.tryOnError(error)
                } else {
                    Firebase.crashlytics
                        .log("Data collector success")
                    emitter.onSuccess(deviceData!!)
                }
            }
        }.trace("DeviceData")

        val priceAndCurency = formatPrice(payment.amount, payment.currency)
        // Built eagerly on each call, so a missing current user throws here synchronously rather
        // than being emitted through the returned Single.
        val threeDsRequest = buildThreeDsRequest(activity, priceAndCurency)
        if (payment.isUse3dSecure) {
            enableOptions(threeDsRequest)
        } else {
            disableOptions(threeDsRequest)
        }
        // This client is shared by the callback path and the activity-result path below.
        val threeDsClient = ThreeDSecureClient(braintreeClient)
        // Retrieve the most recently used payment method
        val dropInClient = DropInClient(activity, payment.clientId, null)
        // The drop-in client fetches the stored method for payment.clientId only when result is
        // subscribed.
        val paymentMethod: Single<DropInResult> = Single.create { emitter ->
            dropInClient.fetchMostRecentPaymentMethod(activity) { dropInResult, error ->
                if (error != null) {
                    Firebase.crashlytics
                        .log("Recent payment method failed " + error.message)
                    emitter.tryOnError(error)
                } else {
                    Firebase.crashlytics
                        .log("Recent payment method success")
                    emitter.onSuccess(dropInResult!!)
                }
            }
        }

        // Perform the 3-D Secure verification if enabled
        val result: Single<PaymentMethodNonce> =
            paymentMethod.flatMap { dropInResult ->
                val nonce = dropInResult.paymentMethodNonce
                // The nonce is set even when verification is skipped; a null nonce leaves a null
                // string on the request.
                threeDsRequest.setNonce(nonce?.string)
                // Verification runs only for card nonces when the payment asks for 3-D Secure and
                // the card's 3-D Secure liability has not already shifted.
                if (payment.isUse3dSecure && nonce is CardNonce && !nonce.threeDSecureInfo.isLiabilityShifted) {
                    // Whichever completes first wins: the verification listener or the activity result
                    val amb =
                        Single.create<PaymentMethodNonce> { emitter ->
                            Firebase.crashlytics
                                .log("Perform 3ds verification")
                            // A successful first step does not finish the Single; the result is
                            // continued below, and only the continuation's outcome reaches the
                            // emitter.
                            threeDsClient.performVerification(
                                activity,
                                threeDsRequest
                            ) { threeDSecureResult, error ->
                                if (error != null) {
                                    Firebase.crashlytics
                                        .log("3ds verification failed " + error.message)
                                    emitter.tryOnError(error)
                                } else {
                                    Firebase.crashlytics
                                        .log("3ds verification success")
                                    // The listener is set before continuing so the continuation's
                                    // success or failure is delivered to this same emitter.
                                    threeDsClient.setListener(
                                        ThreeDsContinuationListener(emitter)
                                    )
                                    threeDsClient.continuePerformVerification(activity, threeDsRequest, threeDSecureResult!!)
                                }
                            }
                        }
                    // Requires the activity to be a BaseActivity; every result observed for 13487
                    // is handed to ThreeDsVerificationStep.
                    val verification =
                        (activity as BaseActivity).observeActivityResult(13487)
                            .flatMapSingle(ThreeDsVerificationStep(threeDsClient)::invoke)
                            .trace("Async3ds")
                    // The first source to emit a success or an error decides the outcome and the
                    // other is disposed, which is why its later errors go through tryOnError.
                    Single.ambArray(amb, verification).trace("3dsamb")
                } else { // 3D Secure not required, return nonce
                    // Reached when 3-D Secure is off, the nonce is not a card, or liability has
                    // already shifted; the drop-in nonce passes through unchanged.
                    Firebase.crashlytics
                        .log("Avoid 3ds")
                    Single.just<PaymentMethodNonce>(nonce)
                }
            }

        // Emits only when both sources succeed; an error from either fails the result and disposes
        // the other.
        return Single.zip(deviceData, result, NoncePairCombiner)
    }

    /**
     * Builds a 3-D Secure request for [priceAndCurrency] with the current user's
     * e-mail, phone number and, if present, billing address.
     */
    private fun buildThreeDsRequest(context: Context, priceAndCurrency: String): ThreeDSecureRequest {

        // Throws IllegalStateException when no user is available, so callers get no request at
        // all.
        val user = context.getCurrentUser()

        val threeDsRequest = ThreeDSecureRequest()
        threeDsRequest.setAmount(priceAndCurrency)
        threeDsRequest.setVersionRequested("2")
        threeDsRequest.setEmail(user.email)
        // A user without a phone number leaves the mobile number null.
        threeDsRequest.setMobilePhoneNumber(user.userPhoneNumber?.toInternationalString())

        // Without a payment address the request carries no billing address at all.
        user.paymentAddress?.let {
            val billingAddress = ThreeDSecurePostalAddress()
            billingAddress.setGivenName(user.firstName)
            billingAddress.setSurname(user.lastName)
            billingAddress.setLocality(it.city)
            billingAddress.setPostalCode(it.zip)
            billingAddress.setStreetAddress(it.getStreetAddress())
            // A country that CountryCode2 can't parse leaves the alpha-2 code null.
            billingAddress.setCountryCodeAlpha2(it.country?.let { country ->
                CountryCode2.parse(country)?.toString()
            })

            threeDsRequest.setBillingAddress(billingAddress)
        }

        return threeDsRequest
    }

    private fun Context.getCurrentUser(): User {
        // Requires the application context to be App; the repository's current result may hold no
        // value.
        val user = (applicationContext as App).userComponent().userDataRepository().currentResult
        // The exception is recorded to Crashlytics by also before it is thrown, and its message
        // includes the result that had no user.
        return user.value ?: throw IllegalStateException("User not available for 3ds check $user").also {
            Firebase.crashlytics.recordException(it)
        }
    }

    /* Builds the drop-in request; a 3-D Secure request is attached when the merchant requires it */
    fun buildPaymentRequest(context: Context, paymentMethodType: PaymentMethodType): DropInRequest {
        // A null merchant throws IllegalStateException through error() before any request is
        // built.
        val use3dSecure = paymentMethodType.merchant?.use3dSecure ?: error("Payment method type merchant is null")

        val dropInRequest = DropInRequest()
        dropInRequest.setVaultManagerEnabled(true)

        if (use3dSecure) {
            // Uses the fixed amount "0" rather than a formatted price, and always enables the
            // options since this branch runs only when the merchant requires 3-D Secure.
            val threeDsRequest = buildThreeDsRequest(context, "0")
            enableOptions(threeDsRequest)
            dropInRequest.setThreeDSecureRequest(threeDsRequest)
        }
        return dropInRequest
    }
}
