/*
 * Forwards Firebase Cloud Messaging messages and token refreshes to an injected
 * PushMessagingListener. onCreate must inject callback before any callback arrives, since the
 * lateinit field throws if read uninitialized, and the application context must implement
 * MessagingComponentProvider or the cast fails.
 */
package eu.syrelio.services.play.messaging

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import timber.log.Timber
import messaging.MessagingComponentProvider
import messaging.PushMessagingListener
import messaging.PushToken
import messagingevents.RemoteMessageEvent

class MessagingService : FirebaseMessagingService() {
    @Inject lateinit var callback: PushMessagingListener

    override fun onCreate() {
        super.onCreate()

        val injector = (applicationContext as MessagingComponentProvider).injectorProvider.injector
        injector.inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        callback.onMessageReceived(RemoteMessageEvent(remoteMessage))
    }

    override fun onNewToken(tokenStr: String) {
        super.onNewToken(tokenStr)
        // When normalize returns null the token is only logged as a warning, not forwarded.
        val token = PushToken.normalize(tokenStr)
        if (token != null) {
            callback.onNewToken(token)
        } else {
            Timber.w("Newly generated Firebase Messaging token is a blank string")
        }
    }
}
