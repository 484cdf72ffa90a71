/*
 * Builds a MessagingService with plain new, gives it a listener that records every token it
 * receives, and checks what onNewToken forwards.
 */
package eu.syrelio.services.play.messaging;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import messaging.PushMessage;
import messaging.PushMessagingListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Firebase hands new tokens to the app's listener; a blank token is not passed on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessagingServiceTest {

    /**
     * Holds the tokens the listener received, in arrival order, so the assertion can check both
     * which tokens got through and their order.
     */
    private final List<String> tokens = new ArrayList<>();

    private MessagingService service() {
        MessagingService service = new MessagingService();
        // The callback is assigned directly on a service built with new, so this test runs without
        // the app's own wiring; received messages are ignored.
        service.callback = new PushMessagingListener() {
            @Override public void onMessageReceived(PushMessage message) { }
            @Override public void onNewToken(String token) { tokens.add(token); }
        };
        return service;
    }

    @Test
    public void aNewTokenGoesToTheListenerButABlankOneDoesNot() {
        MessagingService service = service();

        // The blank token is sent first, so if it were forwarded it would sit before token-1 and
        // the list comparison would fail.
        service.onNewToken("  ");
        service.onNewToken("token-1");

        assertEquals(List.of("token-1"), tokens);
    }
}
