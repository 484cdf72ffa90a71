package eu.syrelio.services.play.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

import messaging.PushMessage;
import messaging.PushMessagingListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Firebase hands tokens and messages to the app's listener; a blank token is not passed on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessagingServiceTest {

    private final List<String> tokens = new ArrayList<>();
    private final List<PushMessage> messages = new ArrayList<>();

    private MessagingService service() {
        MessagingService service = new MessagingService();
        service.callback = new PushMessagingListener() {
            @Override public void onMessageReceived(PushMessage message) { messages.add(message); }
            @Override public void onNewToken(String token) { tokens.add(token); }
        };
        return service;
    }

    @Test
    public void aNewTokenGoesToTheListenerButABlankOneDoesNot() {
        MessagingService service = service();

        service.onNewToken("  ");
        service.onNewToken("token-1");

        assertEquals(List.of("token-1"), tokens);
    }

    @Test
    public void aMessageReachesTheListenerWithItsDataAndSender() {
        Bundle extras = new Bundle();
        extras.putString("from", "backend");
        extras.putString("action", "UPDATE_ORDER");
        extras.putString("parameter", "o1");

        service().onMessageReceived(new RemoteMessage(extras));

        PushMessage message = messages.get(0);
        assertEquals("backend", message.getFrom());
        assertEquals("UPDATE_ORDER", message.getData().get("action"));
        assertEquals("o1", message.getData().get("parameter"));
        assertTrue(!message.getData().containsKey("from"));
        assertNull(message.getBody());
    }
}
