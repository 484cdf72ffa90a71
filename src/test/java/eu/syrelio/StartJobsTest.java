package eu.syrelio;

import android.app.Activity;
import android.content.Intent;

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
        assertEquals(userId, map.getScreenName());
        assertNull(shadowOf(map.requireActivity()).getNextStartedActivity());
    }

    @Test
    public void blockedRegionShowsTheBlockedScreenWithTextAndNumber() throws Exception {
        StandInApp.backend().blockRegion("Ordering is paused in your region");
        MapsActivity activity = launch();
        Intent next = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(ObroVoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        Activity blocked = Robolectric.buildActivity(ObroVoActivity.class, next).setup().get();
        java.util.List<String> texts = Screens.visibleTexts(blocked.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Ordering is paused in your region"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.replaceAll("[^0-9+]", "").equals("+4930123456")));
    }

    /** The branding asks for a newer version than this one. */
    public static class OutdatedApp extends StandInApp {
        @Override
        protected void beforeStart(backend.StandInBackend backend) {
            java.util.Map<String, Object> config = new java.util.HashMap<>();
            config.put("show_help", true);
            config.put("min_version", java.util.Collections.singletonMap("android", "99.0"));
            backend.give("config", config);
        }
    }

    @Test
    @Config(application = OutdatedApp.class)
    public void outdatedVersionOpensTheUpdateScreen() throws Exception {
        MapsActivity activity = launch();
        Intent next = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(eu.syrelio.features.update.UpdateActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutAccountTheWelcomeScreenOpens() throws Exception {
        MapsActivity activity = launch();
        Intent next = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(StandInApp.backend().requests().stream().anyMatch(r -> r.path.equals("init")));
    }
}
