/*
 * Callbacks for an incoming push message and for a newly issued push token.
 */
package messaging;

public interface PushMessagingListener {

    void onMessageReceived(PushMessage message);

    void onNewToken(String token);
}
