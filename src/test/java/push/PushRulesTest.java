/*
 * PushDataParser turns a push's data map into PushData, and PushNotificationHandler turns that
 * PushData into a notification whose content intent carries the extra for the screen it opens. The
 * parser tests cover the order, account and expiry fields, the fallbacks for an unknown action or
 * an unreadable date, and dropping data that has no id. The handler test shows three pushes for
 * the same order in turn and checks each time that only one notification remains, opening the
 * screen for the latest action.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.core.NotificationChannels;

import eu.syrelio.api.model.dialog.PushData;
import eu.syrelio.api.model.dialog.PushType;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** How a push message's data becomes the push the app shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushRulesTest {

    private final PushDataParser parser = new PushDataParser();

    @Test
    public void anOrderPushKeepsItsOrderAccountAndExpiry() {
        // expire_date_iso is an ISO date with an offset, read here as the year 2030;
        // background_only is given as uppercase TRUE and still reads as true.
        PushData push = parser.parse(Map.of("id", "7", "action", "UPDATE_ORDER", "parameter", "o1", "mbaccount", "u1",
                "expire_date_iso", "2030-01-02T10:00:00+01:00", "background_only", "TRUE"));

        assertEquals(PushType.UPDATE_ORDER, push.getAction());
        assertEquals("o1", push.getParameter());
        assertEquals("u1", push.getMbaccount());
        assertEquals(2030, push.getExpireDate().getYear());
        assertTrue(push.getBackgroundOnly());
    }

    @Test
    public void anUnknownActionBecomesANewsDialogAndABadDateNoExpiry() {
        // An unknown action falls back to SHOW_DIALOG, and the unreadable date gives a null expiry
        // instead of failing the parse; with no background_only key it is false.
        PushData push = parser.parse(Map.of("id", "8", "action", "SOMETHING_NEW", "expire_date_iso", "tomorrow"));

        assertEquals(PushType.SHOW_DIALOG, push.getAction());
        assertNull(push.getExpireDate());
        assertFalse(push.getBackgroundOnly());
    }

    @Test
    public void aPushWithoutIdIsDropped() {
        // Without an id the parser returns null instead of a PushData.
        assertNull(parser.parse(Map.of("action", "PAY")));
    }

    @Test
    public void payRatingAndDetailPushesOpenTheirScreensInTheOrdersOneNotification() {
        Context context = RuntimeEnvironment.getApplication();
        // The handler is built straight from the context and its channels, so its notifications
        // land in the shadow NotificationManager read below.
        PushNotificationHandler handler = new PushNotificationHandler(context, new NotificationChannels(context));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // All three pushes name order o1, so each new one takes the place of the last: PAY sets
        // the show_payment flag, RATE_ORDER puts the order id under show_rating, ORDER_DETAIL puts
        // it under order_history.
        handler.showPushNotification(parser.parse(Map.of("id", "1", "action", "PAY", "parameter", "o1")));
        assertTrue(openedBy(manager).getBooleanExtra("show_payment", false));
        handler.showPushNotification(parser.parse(Map.of("id", "2", "action", "RATE_ORDER", "parameter", "o1")));
        assertEquals("o1", openedBy(manager).getStringExtra("show_rating"));
        handler.showPushNotification(parser.parse(Map.of("id", "3", "action", "ORDER_DETAIL", "parameter", "o1")));
        assertEquals("o1", openedBy(manager).getStringExtra("order_history"));
    }

    /** What the one notification shown opens. */
    private static Intent openedBy(NotificationManager manager) {
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification must be showing, so pushes for the same order that stacked up
        // would fail here.
        assertEquals(1, shown.size());
        return shadowOf(shown.get(0).contentIntent).getSavedIntent();
    }
}
