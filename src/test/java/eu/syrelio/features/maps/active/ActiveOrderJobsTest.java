package eu.syrelio.features.maps.active;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;

import eu.syrelio.R;
import eu.syrelio.api.model.order.OptionContact;
import eu.syrelio.api.model.order.OptionView;
import eu.syrelio.features.support.SupportCallActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Contacting the driver of the active order: the call button of the driver card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActiveOrderJobsTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        Analytics.INSTANCE.init(RuntimeEnvironment.getApplication());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        activity = controller.setup().get();
    }

    private static OptionContact contact(String driver, String headquarters) {
        return new OptionContact(driver, headquarters, true, Collections.emptyList(), true, "K1", false, false, false,
                "Kontakt", OptionView.DEFAULT, null);
    }

    /** Picks the given row of the number dialog the call button opened. */
    private Intent callAndPick(OptionContact contact, int row) {
        new ContactCallback(activity, "o1", "S-42", activity.getSupportFragmentManager(), contact).onPrimaryAction();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("phone");
        ListView list = dialog.requireDialog().findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, row, row);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void callingTheDriverDialsTheDriversNumber() {
        Intent dial = callAndPick(contact("030 1234567", "030 9999999"), 0);

        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("0301234567", dial.getData().getSchemeSpecificPart().replaceAll("\\D", ""));
    }

    @Test
    public void callingTheHeadquartersGoesThroughTheSupportCallWithTheOrdersSupportId() {
        Intent call = callAndPick(contact("030 1234567", "030 9999999"), 1);

        assertEquals(SupportCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("S-42", call.getStringExtra("support_id"));
        assertEquals("0309999999", call.getStringExtra("phone_number").replaceAll("\\D", ""));
    }
}
