/*
 * Tests the screen for picking the reason for a low rating and the rating of a finished ride, all
 * under Robolectric. The first two tests build SelectMessageActivity alone under ScreenApp, click
 * a reason's check box and read the activity's result intent. The last test switches to StandInApp
 * to sign up, give rating criteria and open the map screen's rating flow. It rates through the
 * visible RatingBars, then checks the request body the backend recorded and the log.
 */
package eu.syrelio.features.maps.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import app.injection.HasInjector;

import dagger.android.AndroidInjector;

import eu.syrelio.R;
import eu.syrelio.StandInApp;
import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.maps.UserMapFragment;
import eu.syrelio.features.maps.active.OrderMessageActivity;
import eu.syrelio.features.maps.order.OrderFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import text.Text;

/** Picking the reason of a low rating (SelectMessageActivity), and the rules the rating of a ride rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RatingJobsTest.ScreenApp.class)
public class RatingJobsTest {

    /** The screen injects nothing of its own. */
    public static class ScreenApp extends Application implements HasInjector {
        /**
         * Any Activity the injector is asked to inject is left as it is: the returned lambda does
         * nothing with the instance it gets.
         */
        @Override
        public AndroidInjector<Object> androidInjector() {
            // With this no-op, whatever SelectMessageActivity would have had injected keeps its
            // default value in these tests.
            return instance -> { };
        }
    }

    /**
     * Gives the screen a prompt, two predefined reasons ("late", "rude") and the free-text reason
     * "other", whose ids come back in the result.
     */
    private static SelectMessageActivity open() {
        Intent intent = SelectMessageActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), new Text.RawText("What went wrong?"),
                Arrays.asList(new OrderMessageActivity.Message("late", "Driver was late"), new OrderMessageActivity.Message("rude", "Driver was rude")),
                new OrderMessageActivity.Message("other", "Something else"));
        // setup() takes the activity through create, start and resume, so its views exist before
        // the looper is idled.
        SelectMessageActivity activity = Robolectric.buildActivity(SelectMessageActivity.class, intent).setup().get();
        // Runs the main-looper tasks posted during setup, so the reason list has bound its rows
        // before a test searches them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Searches depth-first, parent before children, for the first CheckBox whose text equals the
     * given text exactly. It returns null when none matches, and the caller's performClick then
     * throws.
     */
    private static CheckBox row(View view, String text) {
        if (view instanceof CheckBox && text.equals(((CheckBox) view).getText().toString())) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The send button starts disabled and is enabled only once a reason is checked. Sending
     * finishes with RESULT_OK and the reason's id and text as the "id" and "message" extras.
     */
    @Test
    public void aPredefinedReasonIsPickedAndReturned() {
        SelectMessageActivity activity = open();
        Button send = activity.findViewById(R.id.button);
        assertFalse(send.isEnabled());

        // Idling after the click lets the screen handle the check before the button state is read.
        row(activity.findViewById(R.id.recyclerView), "Driver was rude").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(send.isEnabled());
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("rude", shadowOf(activity).getResultIntent().getStringExtra("id"));
        assertEquals("Driver was rude", shadowOf(activity).getResultIntent().getStringExtra("message"));
    }

    /**
     * The row labelled "Custom message" is expected to stand for the "other" reason: picking it
     * alone keeps the send button disabled until text is typed, and the typed text, not the row's
     * label, comes back as "message".
     */
    @Test
    public void theOtherReasonNeedsAText() {
        SelectMessageActivity activity = open();
        Button send = activity.findViewById(R.id.button);

        row(activity.findViewById(R.id.recyclerView), "Custom message").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(send.isEnabled());
        EditText input = activity.findViewById(R.id.inputField);
        input.setText("Took a detour");
        // Idling after setText lets the text watcher run, which is what enables the button.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(send.isEnabled());
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("other", shadowOf(activity).getResultIntent().getStringExtra("id"));
        assertEquals("Took a detour", shadowOf(activity).getResultIntent().getStringExtra("message"));
    }

    /**
     * Collects, depth-first, only the RatingBars for which isShown() is true, appending them to
     * the given list and returning that same list. Each caller passes a fresh list so counts don't
     * pile up between calls.
     */
    private static List<RatingBar> bars(View view, List<RatingBar> found) {
        if (view instanceof RatingBar && view.isShown()) found.add((RatingBar) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) bars(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** Each rated criterion is sent with the rating; the app review is asked only when every criterion got the top score. */
    @Test
    @Config(application = StandInApp.class, qualifiers = "h1200dp")
    public void everyCriterionIsSentAndOnlyAllTopScoresAskForTheAppReview() throws Exception {
        // The method's @Config replaces the class's ScreenApp with StandInApp and asks for an
        // h1200dp screen; StandInApp supplies the sign-up and the backend used below.
        String userId = StandInApp.signUpWithLogin();
        String orderId = RateOrderJobsTest.ride(userId);
        // Two criteria with "wert" 0 and empty "negativ_gruende" lists, so two rating bars are
        // expected and no reason list.
        StandInApp.backend().give("ratingCriteria", Arrays.asList(
                Map.of("id", "c1", "titel", "Driver", "icon", "driver", "wert", 0, "negativ_gruende", Arrays.asList()),
                Map.of("id", "c2", "titel", "Car", "icon", "car", "wert", 0, "negativ_gruende", Arrays.asList())));
        // The order is put in state "ERLEDIGT" before the map screen is built with the rate-order
        // intent for it.
        StandInApp.backend().setOrderState(orderId, "ERLEDIGT");
        MapsActivity activity = Robolectric.buildActivity(MapsActivity.class,
                MapsActivity.Companion.createRateOrderIntent(RuntimeEnvironment.getApplication(), orderId)).setup().get();
        UserMapFragment map = RateOrderJobsTest.userMap(activity, userId);
        RateOrderFragment screen = RateOrderJobsTest.ratingScreen(map);
        // Waits until exactly two shown bars exist, one for each criterion given above.
        StandInApp.waitFor(() -> bars(screen.requireView(), new ArrayList<>()).size() == 2);
        List<RatingBar> stars = bars(screen.requireView(), new ArrayList<>());

        // Five stars on c1 and four on c2, so not every criterion has the top score, and the
        // review prompt must stay away.
        RateOrderJobsTest.tap(stars.get(0), 5);
        RateOrderJobsTest.tap(stars.get(1), 4);
        screen.requireView().findViewById(R.id.secondaryButton).performClick();
        // The lambda returns null while the backend has recorded no update for the order, then
        // returns the first update's body.
        String body = StandInApp.waitFor(() -> RateOrderJobsTest.updatesOf(orderId).isEmpty() ? null : RateOrderJobsTest.updatesOf(orderId).get(0).body);
        // The body is the assertion message, so a failure prints what was sent. Both criterion ids
        // must appear in it.
        assertTrue(body, body.contains("c1") && body.contains("c2"));
        // Waits until an OrderFragment is among the map fragment's children, meaning the rating
        // flow has been left.
        StandInApp.waitFor(() -> map.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OrderFragment));
        // No log line may mention ORDER_RATE_POSITIVE, since the scores were not all top.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains("ORDER_RATE_POSITIVE")));
    }
}
