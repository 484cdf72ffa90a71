/*
 * Follows the card's third image button into OrderMessageActivity, then checks when its send
 * button is enabled and what request sending makes. Robolectric records the started intent without
 * launching it, so the test builds the activity from that intent. It then watches
 * StandInApp.backend().requests() for the PUT the send produces.
 */
package eu.syrelio.features.maps.active;

import static eu.syrelio.StandInApp.signUp;
import static eu.syrelio.features.maps.active.ActiveOrderScreenTest.driverOnTheWay;
import static eu.syrelio.features.maps.active.ActiveOrderScreenTest.placeOrder;
import static eu.syrelio.features.maps.active.ActiveOrderScreenTest.seen;
import static eu.syrelio.features.maps.active.ActiveOrderScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import app.res.IdResources;

import eu.syrelio.R;
import eu.syrelio.StandInApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** Sending the driver a message from the active order's card (OrderMessageActivity), against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class, qualifiers = "w411dp-h891dp-xhdpi")
public class OrderMessageJobsTest {

    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void aTypedMessageIsSentButAnEmptyOneIsRefused() throws Exception {
        String userId = signUp();
        String orderId = placeOrder(userId);
        ActiveOrderFragment screen = driverOnTheWay(userId, orderId);
        seen(screen.requireView().findViewById(IdResources.thirdImageButton)).performClick();
        Intent started = waitFor(() -> shadowOf(screen.requireActivity()).getNextStartedActivity());
        assertEquals(OrderMessageActivity.class.getName(), started.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views exist before
        // they are looked up.
        OrderMessageActivity activity = Robolectric.buildActivity(OrderMessageActivity.class, started).setup().get();
        EditText input = (EditText) seen(activity.findViewById(R.id.inputEditText));
        Button send = (Button) seen(activity.findViewById(R.id.button));

        // Typing a character and clearing it tests an edit back to empty, not only the field's
        // initial empty state.
        input.setText("x");
        input.setText("");
        // Idling runs any main-looper work the text change posted before the button state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(send.isEnabled());

        input.setText("I am at the side entrance");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(send.isEnabled());
        send.performClick();

        // The wait ends on the first PUT to this order's path whose body holds the typed text; no
        // other request counts.
        waitFor(() -> StandInApp.backend().requests().stream().filter(r -> r.method.equals("PUT")
                && r.path.equals("orders/" + orderId) && r.body.contains("I am at the side entrance")).findFirst().orElse(null));
    }
}
