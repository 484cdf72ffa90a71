/*
 * Launches the app the way the launcher would and reports where it lands. After the launch it
 * idles the main looper for a while, follows at most one activity that the first one started while
 * finishing, then prints the shown activity's class and visible texts and saves a screenshot
 * through Screens.
 */
package eu.syrelio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import static org.robolectric.Shadows.shadowOf;

/**
 * "Start the app": mvn -q -Pstart test. Launches the manifest's launcher activity against the stand-in backend
 * (StandInApp points the app's base-URL setting at it); where the start checks send the user on (without an
 * account: the welcome screen), that screen is shown. Prints its texts and writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi", application = StandInApp.class)
public class StartApp {
    @Test public void start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // Fails early with a clear message instead of letting a null intent reach show.
        if (launch == null) throw new AssertionError("no launcher activity in the manifest");
        Activity a = show(launch);
        // The start checks answer from the backend on other threads; give them a moment.
        for (int i = 0; i < 40; i++) {
            // Forty rounds of one looper idle plus 50 ms come to at least two seconds.
            StandInApp.waitFor(() -> Boolean.TRUE);
            Thread.sleep(50);
        }
        Intent next = shadowOf(a).getNextStartedActivity();
        // Only a finishing activity is replaced; one that stays open is reported as it is, even if
        // it started another.
        if (a.isFinishing() && next != null) {
            System.out.println("started " + a.getClass().getName() + ", which opened " + next.getComponent().getClassName());
            a = show(next);
            StandInApp.waitFor(() -> Boolean.TRUE);
        }
        System.out.println("shows " + a.getClass().getName());
        for (String t : Screens.visibleTexts(a.getWindow().getDecorView())) System.out.println("  text: " + t);
        System.out.println("screenshot: " + Screens.capture(a, "start").getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's explicit component name, so the intent must name one.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
