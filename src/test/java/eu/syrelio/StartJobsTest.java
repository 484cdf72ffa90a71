/*
 * Robolectric tests of where the launcher start leads under different backend answers: a signed-up
 * user's map, a blocked region, a too-old version and no account. Each test launches MapsActivity
 * through StandInApp, waits for the screen it moves to and then builds that screen itself from the
 * started intent, since Robolectric records the start without running it. OutdatedApp seeds the
 * backend before App.onCreate through the beforeStart hook.
 */
package eu.syrelio;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import eu.syrelio.features.login.obrovo.ObroVoActivity;
import eu.syrelio.features.login.welcome.WelcomeActivity;
import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.maps.UserMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import static eu.syrelio.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app from its launcher, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class StartJobsTest {

    private static MapsActivity launch() {
        return StandInApp.launch();
    }

    @Test
    public void startShowsTheMapOfTheUser() throws Exception {
        String userId = StandInApp.signUp();
        UserMapFragment map = StandInApp.userMap(userId);
        // The map fragment carries the user's id as its screen name.
        assertEquals(userId, map.getScreenName());
        // No other screen was started, so the map stays in front.
        assertNull(shadowOf(map.requireActivity()).getNextStartedActivity());
    }

    @Test
    public void aDoubleTapOnTheMapZoomsInOneLevel() throws Exception {
        View mapView = StandInApp.userMap(StandInApp.signUp()).requireActivity().findViewById(R.id.mapView);
        // A one-slot array, because the lambda can only write into an effectively final holder.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) ((ViewGroup) mapView).getChildAt(0)).getMapAsync(m -> map[0] = m);
        // waitFor returns once getMapAsync has filled the slot.
        float before = waitFor(() -> map[0]).getCameraPosition().zoom;

        long now = SystemClock.uptimeMillis();
        // Both taps land on the centre of the map view.
        float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f;
        // Two down/up pairs, each 50 ms long and starting 150 ms apart, close enough together to
        // count as a double tap.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now + 150, now + 150, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now + 150, now + 200, MotionEvent.ACTION_UP, x, y, 0));

        // Exactly one zoom level more, within 0.01.
        assertEquals(before + 1, map[0].getCameraPosition().zoom, 0.01f);
    }

    @Test
    public void blockedRegionShowsTheBlockedScreenWithTextAndNumber() throws Exception {
        // Set before the launch, so the start checks already get the block message.
        StandInApp.backend().blockRegion("Ordering is paused in your region");
        MapsActivity activity = launch();
        Intent next = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(ObroVoActivity.class.getName(), next.getComponent().getClassName());
        // The map screen finishes itself while opening the blocked screen.
        assertTrue(activity.isFinishing());

        Activity blocked = Robolectric.buildActivity(ObroVoActivity.class, next).setup().get();
        java.util.List<String> texts = Screens.visibleTexts(blocked.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Ordering is paused in your region"));
        // Everything but digits and '+' is dropped before comparing, so the number matches however
        // the screen spaces or dashes it.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.replaceAll("[^0-9+]", "").equals("+4930123456")));
    }

    /** The branding asks for a newer version than this one. */
    public static class OutdatedApp extends StandInApp {
        @Override
        protected void beforeStart(backend.StandInBackend backend) {
            java.util.Map<String, Object> config = new java.util.HashMap<>();
            config.put("show_help", true);
            config.put("min_version", java.util.Collections.singletonMap("android", "99.0"));
            // Given under "config" before the app starts; show_help is set alongside min_version.
            backend.give("config", config);
        }
    }

    @Test
    @Config(application = OutdatedApp.class)
    public void outdatedVersionOpensTheUpdateScreenWhichOffersTheStore() throws Exception {
        MapsActivity activity = launch();
        Intent next = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(eu.syrelio.features.update.UpdateActivity.class.getName(), next.getComponent().getClassName());

        // the store stand-in has no update to start: the screen says so and offers the store
        shadowOf(activity.getPackageManager()).setApplicationIcon("eu.syrelio", new android.graphics.drawable.ColorDrawable(0xff2e7d32));
        Activity update = Robolectric.buildActivity(eu.syrelio.features.update.UpdateActivity.class, next).setup().get();
        // shown returns null until the button's text is on screen, so waitFor keeps polling.
        View button = waitFor(() -> shown(update.getWindow().getDecorView(), "Update in the store"));
        assertTrue(Screens.visibleTexts(update.getWindow().getDecorView()).contains("Update needed"));
        button.performClick();
        // The store link names the app's package.
        assertEquals("market://details?id=eu.syrelio", shadowOf(update).getNextStartedActivity().getDataString());
    }

    /** The shown view with this text. */
    private static View shown(View v, String text) {
        // isShown is false for every view under a hidden parent, so a hidden subtree is skipped at
        // its root.
        if (!v.isShown()) return null;
        // The whole text must match exactly, unlike LoginJobsTest's find, which takes any text
        // that contains it.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        // Depth-first: the first shown match in child order wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void withoutAccountTheWelcomeScreenOpens() throws Exception {
        MapsActivity activity = launch();
        Intent next = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The start asked the backend's init path even without an account.
        assertTrue(StandInApp.backend().requests().stream().anyMatch(r -> r.path.equals("init")));

        // its pages: each title is the string its name in branding/welcome.json gives, with the page's image
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        View title = waitFor(() -> shown(welcome.getWindow().getDecorView(), welcome.getString(eu.syrelio.R.string.welcome_title_1)));
        // The image is the title's sibling, looked up in the title's parent.
        android.widget.ImageView image = ((View) title.getParent()).findViewById(eu.syrelio.R.id.row_icon);
        assertTrue(image.isShown() && image.getWidth() > 0 && image.getDrawable() != null);
        // getGlobalVisibleRect is true only while some part of the indicator is on screen.
        assertTrue(welcome.findViewById(eu.syrelio.R.id.pageIndicator).getGlobalVisibleRect(new android.graphics.Rect()));
    }
}
