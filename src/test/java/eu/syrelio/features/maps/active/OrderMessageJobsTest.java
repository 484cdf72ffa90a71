package eu.syrelio.features.maps.active;

import static eu.syrelio.StandInApp.signUp;
import static eu.syrelio.StandInApp.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import eu.syrelio.R;
import eu.syrelio.StandInApp;
import eu.syrelio.api.model.order.ContactMessage;
import eu.syrelio.api.model.order.OptionContact;
import eu.syrelio.api.model.order.OptionView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sending the driver a message from the active order (OrderMessageActivity), against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class OrderMessageJobsTest {

    @Test
    public void aTypedMessageIsSentButAnEmptyOneIsRefused() throws Exception {
        signUp();
        OptionContact contact = new OptionContact("0301234567", "", true, Collections.<ContactMessage>emptyList(), true, "A-TEXT",
                false, false, false, "Message to the driver", OptionView.DEFAULT, null);
        OrderMessageActivity activity = Robolectric.buildActivity(OrderMessageActivity.class,
                OrderMessageActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "o1", contact)).setup().get();
        EditText input = activity.findViewById(R.id.inputEditText);
        Button send = activity.findViewById(R.id.button);

        input.setText("x");
        input.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(send.isEnabled());

        input.setText("I am at the side entrance");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(send.isEnabled());
        send.performClick();

        waitFor(() -> StandInApp.backend().requests().stream().filter(r -> r.method.equals("PUT")
                && r.path.equals("orders/o1") && r.body.contains("I am at the side entrance")).findFirst().orElse(null));
    }
}
