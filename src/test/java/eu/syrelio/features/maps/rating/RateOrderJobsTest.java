/*
 * Exercises the ride-rating flow end to end under Robolectric. ride() seeds the shared backend
 * with a driver, one rating criterion and a product, then posts an order over HTTP, and each test
 * sets that order to the finished state. historyDetail and ratingFromHistory then walk from the
 * map's drawer through the history list to the ride's page and into a fresh MapsActivity, where
 * ratingScreen finds the RateOrderFragment. Helpers pop started intents, search the view tree
 * depth-first and tap the RatingBar with synthetic touches. updatesOf and fetchesOf read the
 * backend's recorded requests so the tests can assert what was sent and how often.
 */
package eu.syrelio.features.maps.rating;

import static eu.syrelio.StandInApp.map;
import static eu.syrelio.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import backend.StandInBackend;

import app.res.IdResources;

import com.google.android.material.navigation.NavigationView;

import eu.syrelio.R;
import eu.syrelio.StandInApp;
import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.maps.UserMapFragment;
import eu.syrelio.features.maps.order.OrderFragment;
import eu.syrelio.features.menu.history.detail.HistoryDetailActivity;
import eu.syrelio.features.menu.history.list.HistoryListActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Rating a finished ride and marking its driver, from the map screen the app starts with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class RateOrderJobsTest {

    /** A ride the user ordered (POST orders, as the order screen sends it); the driver and the criteria it is rated by. */
    static String ride(String userId) throws Exception {
        // Seeds the shared backend before the order is placed: a driver name, one criterion c1
        // whose negative reasons are r1 (fixed) and r2 (free text), and product p1, which the
        // request below names.
        StandInBackend backend = StandInApp.backend();
        backend.give("driver", "Max Mustermann");
        backend.give("ratingCriteria", java.util.Arrays.asList(map("id", "c1", "titel", "Driver", "icon", "driver", "wert", 0,
                "negativ_gruende", java.util.Arrays.asList(map("id", "r1", "titel", "Late", "freitext_eingabe", false),
                        map("id", "r2", "titel", "Other", "freitext_eingabe", true)))));
        backend.addProduct(Map.of("id", "p1", "titel", "Taxi"));
        // Posts straight to the backend's orders endpoint; the MBAPPTOKEN header carries the
        // user's token, which is why the order is then read back from this user's stored orders.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "orders").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("MBAPPTOKEN", backend.tokenOf(userId));
        try (OutputStream out = c.getOutputStream()) {
            // A single A-START address input; its street and house number form the row text that
            // historyDetail later searches for.
            out.write(("{\"product_id\":\"p1\",\"eingaben\":[{\"id\":\"A-START\",\"typ\":\"Adresse\",\"wert\":"
                    + "{\"x\":13.40,\"y\":52.52,\"ort_name\":\"Berlin\",\"strasse_name\":\"Unter den Linden\",\"hausnummer_ecke\":\"1\"}}]}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails here, before the lookup below reads the stored list.
        assertEquals(200, c.getResponseCode());
        // Each test places one order per user, so the first stored order is the one just posted.
        return backend.stored(userId, "orders").get(0).get("id").toString();
    }

    /** The finished ride's page in the history, reached from the map's menu. */
    private static HistoryDetailActivity historyDetail(String userId) throws InterruptedException {
        // The activity that hosts the user's map fragment is the map screen the app started with.
        MapsActivity map = (MapsActivity) StandInApp.userMap(userId).requireActivity();
        NavigationView drawer = map.findViewById(R.id.navigationView);
        // Fires the drawer's history entry directly, without sliding the drawer open; the
        // HistoryListActivity it starts is then taken from the map's started intents and run.
        drawer.getMenu().performIdentifierAction(R.id.menuOrderHistory, 0);
        HistoryListActivity history = Robolectric.buildActivity(HistoryListActivity.class, started(map, HistoryListActivity.class)).setup().get();
        // Finds the visible row text, climbs to the ancestor that holds the card footer, and taps
        // that footer to start the detail screen.
        inRow(waitFor(() -> withText(history.getWindow().getDecorView(), "Unter den Linden 1")), IdResources.cardFooterRow).performClick();
        return Robolectric.buildActivity(HistoryDetailActivity.class, started(history, HistoryDetailActivity.class)).setup().get();
    }

    /** The history's rating card opens the rating on the map (MapsActivity with the order to rate). */
    private static RateOrderFragment ratingFromHistory(HistoryDetailActivity detail, String userId) throws InterruptedException {
        // Tapping the rating card starts a new MapsActivity that carries the order; that intent is
        // taken from the detail's started activities and run as a fresh activity.
        waitFor(() -> (View) detail.findViewById(IdResources.ratingActionButton)).performClick();
        Intent rate = started(detail, MapsActivity.class);
        MapsActivity activity = Robolectric.buildActivity(MapsActivity.class, rate).setup().get();
        return ratingScreen(userMap(activity, userId));
    }

    /**
     * Pops intents until one targets the given class. getNextStartedActivity removes every intent
     * it returns, so intents for other screens are consumed and dropped. Returning null lets the
     * wait try again.
     */
    private static Intent started(Activity activity, Class<?> screen) throws InterruptedException {
        return waitFor(() -> {
            for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
            }
            return null;
        });
    }

    /**
     * Precondition: the view itself or one of its ancestors must hold the id, otherwise the climb
     * runs past the top of the view tree.
     */
    private static View inRow(View view, int id) {
        while (view.findViewById(id) == null) view = (View) view.getParent();
        return view.findViewById(id);
    }

    /**
     * The map fragment is looked up with the user id as its tag, and it counts only once it has
     * been added to the activity.
     */
    static UserMapFragment userMap(MapsActivity activity, String userId) throws InterruptedException {
        return waitFor(() -> {
            Fragment map = activity.getSupportFragmentManager().findFragmentByTag(userId);
            return map instanceof UserMapFragment && map.isAdded() ? (UserMapFragment) map : null;
        });
    }

    /** The rating screen the map opens for the finished ride. */
    static RateOrderFragment ratingScreen(UserMapFragment map) throws InterruptedException {
        // Scans the map's child fragments, not the activity's. A RateOrderFragment is accepted
        // only once its view exists, so callers can use requireView right away.
        return waitFor(() -> {
            for (Fragment child : map.getChildFragmentManager().getFragments()) {
                if (child instanceof RateOrderFragment && child.getView() != null) return (RateOrderFragment) child;
            }
            return null;
        });
    }

    /**
     * Depth-first search that returns the first shown RatingBar, so a hidden bar elsewhere in the
     * tree is skipped.
     */
    private static RatingBar stars(View root) {
        if (root instanceof RatingBar && root.isShown()) return (RatingBar) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RatingBar found = stars(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the bar where the given number of its five stars ends, as a finger would. */
    static void tap(RatingBar bar, int count) {
        // Usable width between the paddings; for example, a 500px bar with 20px of padding on each
        // side gives 460.
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // End of the count-th star, moved back 1px so the touch lands inside that star: with count
        // 4, 460 usable and 20 left padding, x is 20 + 368 - 1 = 387.
        float x = bar.getPaddingLeft() + width * count / 5f - 1;
        long now = SystemClock.uptimeMillis();
        // A down event and then an up event 10ms later at the same point, at mid-height, which the
        // bar takes as a tap at that position.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        // Runs the main looper's queued work so that anything reacting to the new rating has
        // finished before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The PUT requests to this order's path, in the order they were recorded; the rating tests
     * read the first one.
     */
    static List<StandInBackend.Recorded> updatesOf(String orderId) {
        return StandInApp.backend().requests().stream()
                .filter(r -> r.method.equals("PUT") && r.path.equals("orders/" + orderId)).collect(java.util.stream.Collectors.toList());
    }


    /** The finished ride is rated from the history; without stars nothing is sent, with stars the rating goes to the order. */
    @Test
    public void theFinishedRideIsRatedAndARatingWithoutStarsIsNotSent() throws Exception {
        String userId = StandInApp.signUpWithLogin();
        String orderId = ride(userId);
        // The order has to be in the finished state for the history and rating flow below.
        StandInApp.backend().setOrderState(orderId, "ERLEDIGT");
        RateOrderFragment screen = ratingFromHistory(historyDetail(userId), userId);
        RatingBar bar = waitFor(() -> stars(screen.requireView()));
        // The rating hides the map's centre button.
        waitFor(() -> screen.requireActivity().findViewById(R.id.centerLocationButton).getVisibility() == View.GONE ? bar : null);

        // The secondary button sends the rating; pressed with no stars chosen, it must send
        // nothing.
        screen.requireView().findViewById(R.id.secondaryButton).performClick();
        // The sleep gives a background send time to happen, and idling runs any posted callbacks;
        // without them the empty check could pass only because nothing had run yet.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(updatesOf(orderId).isEmpty());

        // Four stars, then the same button again; this time a PUT must arrive.
        tap(bar, 4);
        screen.requireView().findViewById(R.id.secondaryButton).performClick();
        StandInBackend.Recorded sent = waitFor(() -> updatesOf(orderId).isEmpty() ? null : updatesOf(orderId).get(0));
        // The body doubles as the failure message; it must name the rating field and contain the
        // digit 4.
        assertTrue(sent.body, sent.body.contains("\"rating\"") && sent.body.contains("4"));
        // After the rating, the stored order's zeige_bewerten value must read false.
        assertEquals(Boolean.FALSE, StandInApp.backend().stored(userId, "orders").get(0).get("zeige_bewerten"));
    }

    /** While a finished ride whose order names no poll interval is rated, it is looked up again only every 45 seconds. */
    @Test
    public void aFinishedRideWithoutItsOwnIntervalIsNotLookedUpEveryFewSeconds() throws Exception {
        String userId = StandInApp.signUpWithLogin();
        String orderId = ride(userId);
        StandInApp.backend().setOrderState(orderId, "ERLEDIGT");
        // Setting the stored order's intervall to zero is the case of an order that names no poll
        // interval.
        StandInApp.backend().stored(userId, "orders").get(0).put("intervall", 0);
        RateOrderFragment screen = ratingFromHistory(historyDetail(userId), userId);
        waitFor(() -> stars(screen.requireView()));
        // Half a second plus idling lets the fetches triggered by opening the screen settle before
        // the count is taken.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        long before = fetchesOf(orderId);

        // Seven seconds spans several short poll periods but is far below 45 seconds, so any GET
        // in this window means the order is looked up too often.
        Thread.sleep(7000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, fetchesOf(orderId));
    }

    /**
     * Counts the recorded GET requests to this order's path.
     */
    private static long fetchesOf(String orderId) {
        return StandInApp.backend().requests().stream().filter(r -> r.method.equals("GET") && r.path.equals("orders/" + orderId)).count();
    }

    /** A low rating asks for a reason from the order's reasons; the picked one is sent with it. */
    @Test
    public void aLowRatingAsksForAReasonThatIsSentWithIt() throws Exception {
        String userId = StandInApp.signUpWithLogin();
        String orderId = ride(userId);
        StandInApp.backend().setOrderState(orderId, "ERLEDIGT");
        RateOrderFragment screen = ratingFromHistory(historyDetail(userId), userId);
        RatingBar bar = waitFor(() -> stars(screen.requireView()));

        // Two stars is a low rating; it starts the reason picker, whose intent is taken from the
        // map activity.
        tap(bar, 2);
        Intent picker = started(screen.requireActivity(), SelectMessageActivity.class);
        // The picker runs as its own activity, built from the same intent.
        SelectMessageActivity reasons = Robolectric.buildActivity(SelectMessageActivity.class, picker).setup().get();
        // the free-text reason's row carries its word too
        waitFor(() -> withText(reasons.getWindow().getDecorView(), "Custom message"));
        // Late is reason r1 of the only criterion that ride() seeds.
        waitFor(() -> withText(reasons.getWindow().getDecorView(), "Late")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the choice. The picker's result code and intent are then passed to the map
        // activity by hand, because the test runs the two activities separately.
        reasons.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(screen.requireActivity()).receiveResult(picker, shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        screen.requireView().findViewById(R.id.secondaryButton).performClick();
        StandInBackend.Recorded sent = waitFor(() -> updatesOf(orderId).isEmpty() ? null : updatesOf(orderId).get(0));
        // The chosen reason's id, r1, must appear in the sent body.
        assertTrue(sent.body, sent.body.contains("r1"));
    }

    /** After an all-top rating the app asks for a review of itself (the store has no review flow here) and the map goes back to ordering. */
    @Test
    public void aTopRatingAsksForTheAppReviewThenReturnsToOrdering() throws Exception {
        String userId = StandInApp.signUpWithLogin();
        String orderId = ride(userId);
        StandInApp.backend().setOrderState(orderId, "ERLEDIGT");
        RateOrderFragment screen = ratingFromHistory(historyDetail(userId), userId);
        // The rating fragment's parent is the user map; it is kept so its children can be checked
        // after the rating closes.
        UserMapFragment map = (UserMapFragment) screen.requireParentFragment();
        RatingBar bar = waitFor(() -> stars(screen.requireView()));

        // All five stars on the only criterion make an all-top rating.
        tap(bar, 5);
        screen.requireView().findViewById(R.id.secondaryButton).performClick();
        waitFor(() -> !updatesOf(orderId).isEmpty());
        // The app-review request is detected through its log line among the logs Robolectric
        // captures.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains("ORDER_RATE_POSITIVE")));
        // Back to ordering means an OrderFragment has appeared among the map's child fragments.
        waitFor(() -> map.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OrderFragment));
    }

    /** The ride's driver is marked as a favourite under a label from the ride's page, and removed again. */
    @Test
    public void theDriverIsMarkedAsFavouriteAndRemoved() throws Exception {
        String userId = StandInApp.signUpWithLogin();
        String orderId = ride(userId);
        StandInApp.backend().setOrderState(orderId, "ERLEDIGT");
        HistoryDetailActivity detail = historyDetail(userId);
        // the star works once the page has its order
        View star = waitFor(() -> {
            // Null until the status icon exists and has a click listener.
            View v = detail.findViewById(IdResources.statusIconId);
            return v != null && v.hasOnClickListeners() ? v : null;
        });

        star.performClick();
        // The latest dialog shown anywhere, awaited after the tap.
        android.app.Dialog dialog = waitFor(ShadowDialog::getLatestDialog);
        // The first EditText in the dialog takes the favourite's label.
        editText(dialog.getWindow().getDecorView()).setText("Max from Berlin");
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The backend's stored drivers for this user must include one with that label.
        waitFor(() -> StandInApp.backend().stored(userId, "drivers").stream().anyMatch(d -> "Max from Berlin".equals(d.get("label"))));
        // The icon's selected state shows that the driver is a favourite.
        waitFor(star::isSelected);

        // A second tap removes the favourite: the stored list becomes empty and the icon is
        // deselected.
        star.performClick();
        waitFor(() -> StandInApp.backend().stored(userId, "drivers").isEmpty());
        waitFor(() -> !star.isSelected());
    }

    /**
     * Exact text match through contentEquals, not a substring, and only on shown views; returns
     * the first hit in depth-first order.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The first EditText in the tree, whether it is shown or not.
     */
    private static EditText editText(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
