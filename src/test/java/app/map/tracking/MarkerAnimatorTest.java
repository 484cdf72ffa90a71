/*
 * Tests MarkerAnimator built from AnimationArgs(START, PICKUP, "o1") and a callback that records
 * every LatLngBounds the animator asks the map to frame. CarMarker simply stores whatever the
 * animator sets, so the assertions read back position, visibility and the enabled flag. Positions
 * are fed through updatePosition, and the main looper is advanced five seconds so the posted
 * animation frames finish before anything is checked.
 */
package app.map.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.location3.LatLngBounds;
import app.location3.PointLatLng;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The driver's car on the active order map follows the positions the backend reports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarkerAnimatorTest {

    private static final PointLatLng START = new PointLatLng(48.2000, 16.3700);
    private static final PointLatLng PICKUP = new PointLatLng(48.2100, 16.3800);

    private final List<LatLngBounds> targets = new ArrayList<>();
    private final CarMarker car = new CarMarker();
    /**
     * The callback is a Kotlin function type called from Java, so it must return Unit.INSTANCE.
     */
    private final MarkerAnimator animator = new MarkerAnimator(new AnimationArgs(START, PICKUP, "o1"), bounds -> {
        targets.add(bounds);
        return Unit.INSTANCE;
    });

    @Test
    public void carDrivesToTheReportedPositionFramedWithThePickupButNotForUnderTenMetres() {
        animator.setMarker(car);
        PointLatLng reported = new PointLatLng(48.2050, 16.3750);
        animator.updatePosition(reported, true);
        // idleFor runs every main-looper task due within five seconds, letting the animation reach
        // its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(reported.getLatitude(), car.position.getLatitude(), 1e-6);
        assertEquals(reported.getLongitude(), car.position.getLongitude(), 1e-6);
        assertTrue(car.enabled);
        LatLngBounds framed = targets.get(targets.size() - 1);
        assertTrue(framed.contains(reported));
        assertTrue(framed.contains(PICKUP));
        // The framing count is saved so the next update can be shown to add no framing.
        int framings = targets.size();

        // The step is 0.00002° in each axis. That is about 2.2 m north (0.00002 × 111 km) and
        // about 1.5 m east (times cos 48.2° ≈ 0.667), roughly 2.7 m in all, well under ten metres.
        // The marker must not move and nothing is reframed.
        animator.updatePosition(new PointLatLng(48.20502, 16.37502), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(framings, targets.size());
        assertEquals(reported.getLatitude(), car.position.getLatitude(), 1e-6);
    }

    @Test
    public void afterAPauseTheSamePositionIsIgnoredAndANewOneShowsTheCarThere() {
        animator.setMarker(car);
        PointLatLng reported = new PointLatLng(48.2050, 16.3750);
        animator.updatePosition(reported, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Pausing removes the marker, which CarMarker models as hiding it.
        animator.pause();
        assertFalse(car.visible);
        // Reporting the same position again after the pause leaves the car hidden.
        animator.updatePosition(reported, true);
        assertFalse(car.visible);

        PointLatLng next = new PointLatLng(48.2080, 16.3790);
        // A different position shows the car immediately at that point. With the second argument
        // false, the marker ends up disabled.
        animator.updatePosition(next, false);
        assertTrue(car.visible);
        assertFalse(car.enabled);
        assertEquals(next, car.position);
    }

    /** The car marker on the map. */
    private static final class CarMarker implements AnimatedMarker {
        PointLatLng position;
        float rotation;
        /**
         * Both flags start true, so the false values asserted later can only come from the
         * animator.
         */
        boolean visible = true;
        boolean enabled = true;

        @Override public float getRotation() { return rotation; }
        @Override public PointLatLng getPosition() { return position; }
        @Override public void remove() { visible = false; }
        @Override public void setEnabled(boolean enabled) { this.enabled = enabled; }
        @Override public void setPosition(PointLatLng pointLatLng) { position = pointLatLng; }
        @Override public void setRotation(float rotation) { this.rotation = rotation; }
        @Override public void setVisible(boolean visible) { this.visible = visible; }
    }
}
