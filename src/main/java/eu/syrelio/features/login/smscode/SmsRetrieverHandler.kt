/*
 * Starts the SMS Retriever and turns received message text into a stream of four-digit codes.
 * onResultReceived takes the first run of four digits and pushes it into a BehaviorSubject.
 * Subscribers to tokens get the latest code. clearUsedToken replaces it with an empty string,
 * which tokens filters out, so a used code is not replayed to later subscribers.
 */
package eu.syrelio.features.login.smscode

import android.content.Context

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.tasks.Task

import eu.syrelio.common.SingletonHolder

import java.util.regex.Matcher
import java.util.regex.Pattern

import rx.Observable
import rx.subjects.BehaviorSubject

import timber.log.Timber

/**
 * Helps to perform auto-detection of SMS codes.
 * Contains the token handling for both sender here and consumers.
 */
class SmsRetrieverHandler(context: Context) {

    private val client: SmsRetrieverClient = SmsRetriever.getClient(context.applicationContext)
    /**
     * Holds only the latest value and replays it to each new subscriber.
     */
    private val resultSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private var task:Task<Void>? = null


    fun listenForVerification() {
        task = client.startSmsRetriever()
        task?.let {
            it.addOnSuccessListener { Timber.d("Listening for verification") }
            it.addOnFailureListener { e -> Timber.w(e, "Listening for verification failed") }
        }
    }

    fun onResultReceived(message:String) {
        Timber.v("Result received: %s", message)

        val matcher: Matcher = REGEX.matcher(message)
        // For example, "Code 123456" yields "1234": find takes the first four digits in a row,
        // even inside a longer number.
        if (matcher.find()) {
            val token = matcher.group()
            Timber.v("Matched: %s", token)

            resultSubject.onNext(token)
        }
    }

    fun tokens(): Observable<String> {
        return resultSubject.asObservable()
            .filter { it.isNotEmpty() }
    }

    fun clearUsedToken() {
        resultSubject.onNext("")
    }


    /**
     * Through the companion, SmsRetrieverHandler.getInstance(context) returns one shared handler.
     */
    companion object : SingletonHolder<SmsRetrieverHandler, Context>(::SmsRetrieverHandler) {
        private val REGEX = Pattern.compile("\\d{4}")

    }
}
