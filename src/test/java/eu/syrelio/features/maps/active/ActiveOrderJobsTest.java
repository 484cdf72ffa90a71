/*
 * Exercises the driver card's first image button. It opens a dialog tagged "phone" with two rows,
 * and each row starts a different intent. callAndPick runs that whole path for a new user and
 * order from signUp, using the helpers shared with ActiveOrderScreenTest.
 */
package eu.syrelio.features.maps.active;

import static eu.syrelio.StandInApp.signUp;
import static eu.syrelio.features.maps.active.ActiveOrderScreenTest.driverOnTheWay;
import static eu.syrelio.features.maps.active.ActiveOrderScreenTest.placeOrder;
import static eu.syrelio.features.maps.active.ActiveOrderScreenTest.seen;
import static eu.syrelio.features.maps.active.ActiveOrderScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import app.res.IdResources;

import eu.syrelio.R;
import eu.syrelio.StandInApp;
import eu.syrelio.features.support.SupportCallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** Contacting the driver of the active order: the call button of the driver card, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class, qualifiers = "w411dp-h891dp-xhdpi")
public class ActiveOrderJobsTest {

    @Before
    public void pauseFrames() {
        // With frames paused, frames come only as the shared waitFor moves the looper clock, and
        // the card's waits depend on that.
        ShadowChoreographer.setPaused(true);
    }

    /** Picks the given row of the number dialog the card's call button opened. */
    private static Intent callAndPick(int row) throws Exception {
        String userId = signUp();
        ActiveOrderFragment screen = driverOnTheWay(userId, placeOrder(userId));
        seen(screen.requireView().findViewById(IdResources.firstImageButton)).performClick();
        // The dialog is added after the click, not during it, so it is polled for by its tag.
        DialogFragment dialog = waitFor(() -> (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("phone"));
        ListView list = dialog.requireDialog().findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 dials the driver, row 1 reaches the headquarters.
        list.performItemClick(null, row, row);
        // Robolectric records started activities instead of launching them; the next one is the
        // intent the picked row fired.
        return waitFor(() -> shadowOf(screen.requireActivity()).getNextStartedActivity());
    }

    @Test
    public void callingTheDriverDialsTheDriversNumber() throws Exception {
        Intent dial = callAndPick(0);

        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // getSchemeSpecificPart drops the dial scheme and the regex keeps digits only, so the
        // spaced telefon_fahrer value that placeOrder stores still matches.
        assertEquals("0301234567", dial.getData().getSchemeSpecificPart().replaceAll("\\D", ""));
    }

    @Test
    public void callingTheHeadquartersGoesThroughTheSupportCallWithTheOrdersSupportId() throws Exception {
        Intent call = callAndPick(1);

        assertEquals(SupportCallActivity.class.getName(), call.getComponent().getClassName());
        // support_id comes from the product placeOrder adds, and the number from its
        // telefon_zentrale.
        assertEquals("S-42", call.getStringExtra("support_id"));
        assertEquals("0309999999", call.getStringExtra("phone_number").replaceAll("\\D", ""));
    }
}
