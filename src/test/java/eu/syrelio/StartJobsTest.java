package eu.syrelio;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import eu.syrelio.api.model.signup.SignUpData;
import eu.syrelio.features.login.obrovo.ObroVoActivity;
import eu.syrelio.features.login.welcome.WelcomeActivity;
import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.maps.UserMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app from its launcher, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class StartJobsTest {

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    private static MapsActivity launch() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (MapsActivity) Robolectric.buildActivity(MapsActivity.class, launcher).setup().get();
    }

    private static String signUp() {
        App app = (App) RuntimeEnvironment.getApplication();
        SignUpData data = new SignUpData();
        data.setDeviceInfo(app.getDeviceInfo());
        return app.localeHelper.login(app.getAppComponent().accountApiService().createUser(data).blockingFirst().getUserData()).userId();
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

}
