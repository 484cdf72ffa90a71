/*
 * Checks that MapUpdatePipeline keeps a real map's markers in step with the lists given to
 * setDetails, judged only by the marker clicks the map reports. showMap builds the view, waits for
 * its map and subscribes to clicks before any pin exists. Each test step then sets a list, taps
 * through tapOn, and polls the main looper with waitFor or idleFor, because the diffs finish off
 * the main thread.
 */
package eu.syrelio.features.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import app.location.MapSchedulers;
import app.location.MapUpdatePipeline;
import app.location.MapView;
import app.location.MarkerIcon;
import app.location3.CameraUpdates;
import app.location3.PointLatLng;
import app.location3.Zoom;
import app.map.MapMarkerDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The map draws the pins a screen hands it, follows later lists, and reports taps on its pins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapOverlaysTest {

    /**
     * The two tap targets: moving the camera onto one puts it under the centre of the view, which
     * is where tapOn presses.
     */
    private static final PointLatLng PICKUP = new PointLatLng(52.5200, 13.4050);
    private static final PointLatLng DESTINATION = new PointLatLng(52.5300, 13.4200);

    private DisplayMapView view;
    private MapView map;
    private MapUpdatePipeline pipeline;
    /**
     * Holds clicks in the order they arrive; JUnit makes a new instance for each test, so the list
     * starts empty.
     */
    private final List<MapMarkerDetails> tapped = new ArrayList<>();

    @Before
    public void showMap() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new DisplayMapView(activity, null);
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The map arrives asynchronously, so setup must block in waitFor before it uses map.
        view.getDisplayMap().subscribe(ready -> map = ready);
        waitFor(() -> map != null);
        map.observeMarkerClicks().subscribe(tapped::add);
        // Built after the click subscription, so no pin can be drawn and clicked before tapped is
        // listening.
        pipeline = new MapUpdatePipeline(view.getDisplayMap(), new MapSchedulers());
    }

    @Test
    public void pinsFollowTheListTheScreenHandsTheMap() throws InterruptedException {
        MapMarkerDetails pickup = pin("pickup", PICKUP);
        MapMarkerDetails destination = pin("destination", DESTINATION);
        pipeline.setDetails(List.of(pickup, destination));

        tapOn(DESTINATION);
        waitFor(() -> tapped.size() == 1);
        assertEquals(destination, tapped.get(0));

        // The destination goes, a new pickup pin replaces the old one in place.
        MapMarkerDetails movedPickup = pin("pickup", DESTINATION);
        pipeline.setDetails(List.of(movedPickup));
        // A tap on the old pickup position must hit nothing: if the replaced pin stayed there,
        // tapped.get(1) would be the old pickup and the assert below would fail.
        tapOn(PICKUP);
        tapOn(DESTINATION);
        waitFor(() -> tapped.size() == 2);
        assertEquals(movedPickup, tapped.get(1));

        // A missing click can't be awaited, so after the empty list the test idles 200 ms and
        // checks the count stayed at 2.
        pipeline.setDetails(Collections.emptyList());
        tapOn(DESTINATION);
        idleFor(200);
        assertEquals(2, tapped.size());
    }

    private static MapMarkerDetails pin(String id, PointLatLng position) {
        // Only the id and position vary; both pickups share the id "pickup", so the second list
        // updates that pin instead of adding one.
        return new MapMarkerDetails(id, position, MarkerIcon.Default.INSTANCE, false, 0f, false, 1f);
    }

    /** Centres the camera on the point, then taps the middle of the map. */
    private void tapOn(PointLatLng point) throws InterruptedException {
        // Lets pending diffs from the last setDetails reach the main looper before the camera
        // moves, so the tap sees the current pins.
        idleFor(200);
        boolean[] moved = new boolean[1];
        // The completion flag lives in an array because a lambda can only capture effectively
        // final locals.
        map.moveCamera(new CameraUpdates.MoveTo(point, new Zoom.Exact(15f), false)).subscribe(() -> moved[0] = true);
        waitFor(() -> moved[0]);
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a single tap at the centre.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Loops on wall-clock time, not looper time, so work on other threads gets real time to
        // finish.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The diffs run on the computation scheduler; their results arrive on the main looper. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Tests the condition once more after the loop, so a pass on the last poll still counts;
        // after 5000 ms it fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}
