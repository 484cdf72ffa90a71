/*
 * Wraps the Play services SMS Retriever. startListening asks the client to wait for a message, and
 * onSmsReceived pulls the first four-digit run from message text into a BehaviorSubject. New
 * subscribers to getCodeStream get the latest code at once. clearCode pushes an empty string that
 * the stream filters out, so an old code is not replayed to later subscribers.
 */
package eu.syrelio.features.login.smscode

import android.content.Context
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task
import eu.syrelio.common.LazyWithArg
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.regex.Pattern
import timber.log.Timber

class SmsCodeReceiver(context: Context) {

    /**
     * Using the application context keeps the client from holding on to an activity.
     */
    private val smsClient = SmsRetriever.getClient(context.applicationContext)
    private var verificationTask: Task<Void>? = null

    private val codeSubject = BehaviorSubject.create<String>()
    /**
     * find() takes the first match, so "Code 123456" yields "1234".
     */
    private val codePattern = Pattern.compile("\\d{4}")

    fun clearCode() {
        codeSubject.onNext("")
    }

    fun startListening() {
        verificationTask = smsClient.startSmsRetriever().also { task ->
            task.addOnSuccessListener { Timber.d("Listening for verification") }
            task.addOnFailureListener(::logListenError)
        }
    }

    fun onSmsReceived(message: String) {
        Timber.i("Result received")
        with(codePattern.matcher(message)) {
            if (find()) {
                val matched = group()
                Timber.i("Matched code")
                codeSubject.onNext(matched)
            }
        }
    }

    fun getCodeStream(): Observable<String> =
        codeSubject.filter { it.isNotEmpty() }

    private fun logListenError(ex: Exception) {
        Timber.e(ex, "Listening for verification failed")
    }

    companion object : LazyWithArg<SmsCodeReceiver, Context>({ SmsCodeReceiver(it) })
}
