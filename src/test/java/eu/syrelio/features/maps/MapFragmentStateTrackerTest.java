/*
 * Drives MapFragmentStateTracker directly with start and stop callbacks for an order screen and a
 * blocking step, and records every SheetVisibility it emits. The recorded list is compared as a
 * whole, so an extra, missing or repeated emission fails the round.
 */
package eu.syrelio.features.maps;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import eu.syrelio.features.maps.order.OrderFragment;
import eu.syrelio.features.maps.order.mandatory.MandatoryTextInputOptionFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What the map screen and the order screen read: a started blocking step blocks the map, above its own order screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapFragmentStateTrackerTest {

    @Test
    public void aBlockingStepWinsOverItsOrderScreenInWhateverOrderTheyAreHeld() {
        // The activity is only built, not set up; its manager serves only as the callback
        // argument.
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).get().getSupportFragmentManager();
        // fresh fragments each round, so the tracker holds them in varying orders
        for (int round = 0; round < 16; round++) {
            // A new tracker and subscriber each round, so each round's list starts empty.
            MapFragmentStateTracker tracker = new MapFragmentStateTracker();
            List<SheetVisibility> seen = new ArrayList<>();
            // Subscribing before any callback captures every value from the first one on.
            tracker.getStateObservable().subscribe(seen::add);
            OrderFragment order = new OrderFragment();
            MandatoryTextInputOptionFragment step = new MandatoryTextInputOptionFragment();
            tracker.onFragmentStarted(fm, order);
            tracker.onFragmentStarted(fm, step);
            // After the step stops, the order screen is still started, yet the expected last value
            // is HIDDEN.
            tracker.onFragmentStopped(fm, step);
            assertEquals(List.of(SheetVisibility.HIDDEN, SheetVisibility.VISIBLE_BLOCKING, SheetVisibility.HIDDEN), seen);
        }
    }
}
