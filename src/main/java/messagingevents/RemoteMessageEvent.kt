/*
 * Reads the body, data and sender straight from the wrapped message; the body is null for a
 * message without a notification payload.
 */
package messagingevents

import com.google.firebase.messaging.RemoteMessage
import messaging.PushMessage

/** A Firebase message seen as the app's [PushMessage]. */
class RemoteMessageEvent(private val remoteMessage: RemoteMessage) : PushMessage {

    override fun getBody(): String? = remoteMessage.notification?.body

    override fun getData(): Map<String, String> = remoteMessage.data

    override fun getFrom(): String? = remoteMessage.from
}
