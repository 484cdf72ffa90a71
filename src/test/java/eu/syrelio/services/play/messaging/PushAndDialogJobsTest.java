package eu.syrelio.services.play.messaging;

import static eu.syrelio.StandInApp.signUp;
import static eu.syrelio.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import backend.StandInBackend;

import com.google.firebase.messaging.RemoteMessage;

import eu.syrelio.StandInApp;
import eu.syrelio.features.maps.MapsActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Push messages and server dialogs, through the app's messaging service and screens against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class PushAndDialogJobsTest {

    /** The first request to path whose body holds text. */
    private static StandInBackend.Recorded request(String method, String path, String text) throws InterruptedException {
        // The method must match exactly, the path only by suffix and the body only by substring;
        // orElse(null) gives null while nothing matches, and the callers' assertNotNull fails if
        // null is what comes back.
        return waitFor(() -> StandInApp.backend().requests().stream()
                .filter(r -> r.method.equals(method) && r.path.endsWith(path) && r.body.contains(text)).findFirst().orElse(null));
    }

    @Test
    public void anOrderPushShowsANotificationThatOpensTheOrder() {
        String userId = signUp();
        // setupService creates the service and runs its onCreate, unlike the plain new used in
        // MessagingServiceTest.
        MessagingService service = Robolectric.setupService(MessagingService.class);
        Bundle data = new Bundle();
        data.putString("id", "7");
        data.putString("action", "UPDATE_ORDER");
        data.putString("parameter", "o1");
        data.putString("title", "Taxi");
        data.putString("text", "Your driver is on the way");
        // mbaccount carries the signed-up user's id, which the test later expects back as the
        // user_id extra on the opening intent.
        data.putString("mbaccount", userId);

        // The RemoteMessage is built straight from the Bundle, so these keys are the push's data
        // map.
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Your driver is on the way", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
        // The shadow's saved intent is what tapping the notification would launch.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MapsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("o1", open.getStringExtra("show_order"));
        assertEquals(userId, open.getStringExtra("user_id"));
    }

    @Test
    public void aNewPushTokenIsSentToTheBackend() throws Exception {
        signUp();

        Robolectric.setupService(MessagingService.class).onNewToken("token-1");

        assertNotNull(request("POST", "users/me/cloudMessagingToken", "token-1"));
    }

    @Test
    public void aServerDialogShowsOverTheScreenAndItsAnswerIsSent() throws Exception {
        signUp();
        // Queues a dialog for the backend to serve: show_dialog is true, there is a yes and a no
        // button, and the UPDATE_ORDER action names order o1.
        StandInApp.backend().addDialog(Map.of("id", "d1", "title", "News", "text", "A new product", "show_dialog", true,
                "buttons", Map.of("yes", "Fine", "no", "No thanks"), "action", "UPDATE_ORDER", "order_id", "o1"));

        MapsActivity activity = StandInApp.launch();
        // The fragment appears only after the activity has fetched the dialog, hence waitFor
        // instead of a direct lookup.
        DialogFragment dialog = waitFor(() -> (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_dialog"));
        AlertDialog alert = (AlertDialog) dialog.requireDialog();
        // Both buttons must exist before the positive one is clicked.
        assertNotNull(alert.getButton(DialogInterface.BUTTON_NEGATIVE));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertNotNull(request("POST", "dialogs/d1/answer", "YES"));
        // its UPDATE_ORDER action opens the order on the map
        assertEquals("o1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("show_order"));
    }

    @Test
    public void aServerDialogThatOpensAnotherDialogButNamesNoneIsStillAnswered() throws Exception {
        signUp();
        // SHOW_DIALOG here names no follow-up dialog; the test checks that clicking yes still
        // posts the answer.
        StandInApp.backend().addDialog(Map.of("id", "d2", "title", "News", "text", "More to read", "show_dialog", true,
                "buttons", Map.of("yes", "Show me", "no", "Not now"), "action", "SHOW_DIALOG"));

        MapsActivity activity = StandInApp.launch();
        DialogFragment dialog = waitFor(() -> (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_dialog"));
        ((AlertDialog) dialog.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertNotNull(request("POST", "dialogs/d2/answer", "YES"));
    }
}
