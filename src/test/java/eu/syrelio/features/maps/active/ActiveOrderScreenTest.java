/*
 * Runs the active-order screen of MapsActivity end to end against StandInApp.backend(). placeOrder
 * stores a product and posts an order over HTTP, StandInApp.launch opens the map on it, and the
 * tests move the order on by changing its state and driver data in the backend. pauseFrames stops
 * frames, so every wait goes through waitFor, which moves the main looper 25 ms at a time.
 * placeOrder, waitFor, driverOnTheWay and seen are shared with the other active-order tests, in
 * that call order.
 */
package eu.syrelio.features.maps.active;

import static eu.syrelio.StandInApp.signUp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import backend.StandInBackend;

import eu.syrelio.R;
import eu.syrelio.Screens;
import eu.syrelio.StandInApp;
import eu.syrelio.features.main.order.CancelOrderDialog;
import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.maps.UserMapFragment;
import eu.syrelio.features.maps.order.OrderFragment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import app.location3.CameraUpdates;
import app.location3.PointLatLng;
import app.location3.Zoom;
import app.map.MapMarkerDetails;
import app.res.IdResources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Following the active order on the map and cancelling it, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class, qualifiers = "w411dp-h891dp-xhdpi")
public class ActiveOrderScreenTest {

    /**
     * The order the user placed earlier (as the order screen sends it), so the map opens on it; it can be
     * cancelled, and the driver called or sent a message.
     */
    static String placeOrder(String userId) throws Exception {
        // The product decides what the card offers: a Storno option with two reasons, of which
        // only r2 takes free text, and a Kontakt option with the driver's and the headquarters'
        // numbers and messages switched on.
        StandInBackend backend = StandInApp.backend();
        backend.addProduct(Map.of("id", "p1", "titel", "Taxi", "support_id", "S-42", "produkt_farbe", "#FFC107", "anfahrtszeit", 4, "auftrag_optionen", List.of(
                Map.of("typ", "Storno", "id", "storno", "titel", "Cancel", "storno_gruende",
                        List.of(Map.of("id", "r1", "titel", "Plans changed", "freitext_eingabe", false),
                                Map.of("id", "r2", "titel", "Other", "freitext_eingabe", true))),
                Map.of("typ", "Kontakt", "id", "K1", "titel", "Kontakt", "telefon_fahrer", "030 1234567",
                        "telefon_zentrale", "030 9999999", "nachricht", true, "vordefinierte_nachrichten", List.of(),
                        "freitext_eingabe", true))));
        // The order is posted over a real connection to the backend's base URL, so it goes through
        // the same request handling as the app's own calls.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "orders").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // named by its account, so the app still takes its token from the backend's next answer
        c.setRequestProperty("MBACCOUNT", userId);
        try (OutputStream out = c.getOutputStream()) {
            // One address input under A-START. Its y is the latitude and x the longitude, which
            // the tests below use as the pickup at 52.52, 13.40.
            out.write(("{\"product_id\":\"p1\",\"eingaben\":[{\"id\":\"A-START\",\"typ\":\"Adresse\",\"wert\":"
                    + "{\"x\":13.40,\"y\":52.52,\"ort_name\":\"Berlin\",\"strasse_name\":\"Unter den Linden\",\"hausnummer_ecke\":\"1\"}}]}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Only a 200 answer counts as a placed order.
        assertEquals(200, c.getResponseCode());
        // Takes the first order stored for the user; after a fresh signUp, that is the one just
        // posted.
        return backend.stored(userId, "orders").get(0).get("id").toString();
    }

    /**
     * While the order is processed its header animates without end, so frames come only as the clock moves on:
     * runs the main looper 25 ms at a time until value gives non-null (30 s at most).
     */
    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // 1200 rounds of 25 ms give the 30 s limit.
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            T v = value.get();
            if (v != null) return v;
            // The real sleep gives the backend and other threads wall time, since idleFor moves
            // only the looper's clock.
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    private static UserMapFragment userMap(MapsActivity activity, String userId) throws InterruptedException {
        // The user's map fragment is tagged with the user id.
        return waitFor(() -> (UserMapFragment) activity.getSupportFragmentManager().findFragmentByTag(userId));
    }

    private static ActiveOrderFragment activeOrderScreen(UserMapFragment map) throws InterruptedException {
        return waitFor(() -> {
            // getChildFragmentManager throws while the fragment is not added, so isAdded is
            // checked first; a fragment without a view is not ready yet and gives null.
            Fragment shown = map.isAdded() ? map.getChildFragmentManager().findFragmentById(IdResources.container) : null;
            return shown instanceof ActiveOrderFragment && shown.getView() != null ? (ActiveOrderFragment) shown : null;
        });
    }

    /** The app started from its launcher on the user's order, once its driver is on the way (the card shows the driver). */
    static ActiveOrderFragment driverOnTheWay(String userId, String orderId) throws Exception {
        ActiveOrderFragment screen = activeOrderScreen(userMap(StandInApp.launch(), userId));
        TextView title = screen.requireView().findViewById(R.id.cardTitle);
        // Waits for the processed state first, so the driver data below changes a card that
        // already shows the order.
        waitFor(() -> "Looking for a driver".equals(title.getText().toString()) ? true : null);
        StandInApp.backend().give("driver", Map.of("fahrer_name", "Anna", "zentrale_name", "Taxi Berlin", "kennzeichen", "B-TX 42",
                "marketype", "Skoda", "farbe", "black"));
        // The driver data is stored before the state moves to IN_ANFAHRT; the wait ends once the
        // driver's name is among the visible texts.
        StandInApp.backend().setOrderState(orderId, "IN_ANFAHRT");
        waitFor(() -> Screens.visibleTexts(screen.requireView()).contains("Anna") ? true : null);
        return screen;
    }

    /** The view once a user sees it on the screen, and still sees it a quarter second on (the sheet has settled). */
    static View seen(View view) throws InterruptedException {
        int[] polls = {0};
        // The counter grows on each poll where the view is on screen and drops to 0 when it is
        // not, so it needs 10 polls in a row; at 25 ms of looper time each, that is the quarter
        // second.
        return waitFor(() -> (polls[0] = Screens.onScreen(view) ? polls[0] + 1 : 0) == 10 ? view : null);
    }

    /** The cancel dialog the card's cancel button opens. */
    private static Dialog cancelDialog(ActiveOrderFragment screen) throws InterruptedException {
        seen(screen.requireView().findViewById(R.id.actionCancel)).performClick();
        // The dialog is found by type among the child fragments, since it is not looked up by tag.
        DialogFragment dialog = waitFor(() -> (DialogFragment) screen.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CancelOrderDialog).findFirst().orElse(null));
        return dialog.requireDialog();
    }

    @Test
    public void theMapShowsTheActiveOrderAndFollowsItsState() throws Exception {
        String userId = signUp();
        ActiveOrderFragment screen = driverOnTheWay(userId, placeOrder(userId));
        TextView title = screen.requireView().findViewById(R.id.cardTitle);

        // The title moves from the searching text to the on-the-way text only after IN_ANFAHRT.
        waitFor(() -> "Your driver is on the way".equals(title.getText().toString()) ? true : null);
        // the driver and the car come on the card once the order is taken, each on its own line; above it the
        // arrival notice in the product's text colour
        List<String> texts = Screens.visibleTexts(screen.requireView());
        // Putting the list's string in the message shows every visible text when one is missing.
        assertTrue(texts.toString(), texts.containsAll(List.of("Anna", "Taxi Berlin - B-TX 42", "Skoda - black",
                "Your driver arrives in about 4 minutes. Look out for your black Skoda, B-TX 42.")));
        TextView notice = screen.requireView().findViewById(R.id.notificationMessage);
        assertEquals(0xFF000000, notice.getCurrentTextColor());
        // Waits until the start address has settled on screen, so the sheet is at rest before it
        // is expanded.
        seen(screen.requireView().findViewById(R.id.startAddress));

        // swiped up, the card comes fully out and no further (its colours follow how far it is out)
        List<Float> offsets = new ArrayList<>();
        BottomSheetBehavior<View> card = BottomSheetBehavior.from(screen.requireView().findViewById(R.id.bottomSheet));
        // Registered before the state change, so every slide offset of the expansion is recorded.
        card.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override public void onStateChanged(View sheet, int state) { }
            @Override public void onSlide(View sheet, float offset) { offsets.add(offset); }
        });
        card.setState(BottomSheetBehavior.STATE_EXPANDED);
        waitFor(() -> card.getState() == BottomSheetBehavior.STATE_EXPANDED ? true : null);
        // The last offset must be exactly 1, fully out, and none above 1, so the sheet never
        // overshoots.
        assertEquals(1f, offsets.get(offsets.size() - 1), 0f);
        assertTrue(offsets.toString(), offsets.stream().allMatch(o -> o <= 1f));
        // back folds the card in and stays on the order
        screen.requireActivity().onBackPressed();
        // Back must only collapse the sheet; the activity must not finish.
        waitFor(() -> card.getState() == BottomSheetBehavior.STATE_COLLAPSED ? true : null);
        assertFalse(screen.requireActivity().isFinishing());
    }

    /** With only the rough location allowed, the centre button asks for the fine one; allowed, the map goes on following the car. */
    @Test
    public void grantingFineLocationAfterACoarseStartKeepsTheMapRunning() throws Exception {
        String userId = signUp();
        String orderId = placeOrder(userId);
        // notifications allowed already, so no other system request is open when the centre button asks
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Fine location is denied, so only the coarse one is held when the screen starts.
        app.denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActiveOrderFragment screen = driverOnTheWay(userId, orderId);
        MapsActivity activity = (MapsActivity) screen.requireActivity();
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) ((ViewGroup) activity.findViewById(R.id.mapView)).getChildAt(0)).getMapAsync(m -> map[0] = m);
        // the car comes on the map: the camera fits it and the pickup
        StandInApp.backend().give("driver", Map.of("fahrer_name", "Anna", "fahrzeug_status", Map.of("y", 52.53, "x", 13.41)));
        StandInApp.backend().setOrderState(orderId, "IN_ANFAHRT");
        // 52.525 is halfway between the pickup at 52.52 and the car at 52.53, the centre of a
        // camera fitted to both, within 1e-4.
        waitFor(() -> Math.abs(map[0].getCameraPosition().target.latitude - 52.525) < 1e-4 ? true : null);

        seen(activity.findViewById(R.id.centerLocationButton)).performClick();
        // Idling lets the click's permission request be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The request must ask for the fine location and nothing else.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);
        // Granted in the shadow application before the result arrives, so a later permission check
        // also reads it as granted.
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric shows no system dialog, so the result is passed to the activity by hand.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // the car moves on, and the camera with it
        StandInApp.backend().give("driver", Map.of("fahrer_name", "Anna", "fahrzeug_status", Map.of("y", 52.54, "x", 13.42)));
        StandInApp.backend().setOrderState(orderId, "IN_ANFAHRT");
        // With the car at 52.54, the midpoint with the pickup is 52.53, which shows the camera
        // still follows after the grant.
        waitFor(() -> Math.abs(map[0].getCameraPosition().target.latitude - 52.53) < 1e-4 ? true : null);
        // The activity must still be running after the grant.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anOrderCancelledByTheDispatchCentreIsToldInItsWords() throws Exception {
        String userId = signUp();
        String orderId = placeOrder(userId);
        driverOnTheWay(userId, orderId);

        StandInApp.backend().setOrderState(orderId, "STORNO");
        // Polls until some dialog exists and returns its message view; the STORNO state set on the
        // backend side is what the app shows as a cancel by the dispatch centre.
        TextView message = waitFor(() -> ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(android.R.id.message));
        assertEquals("Your order was cancelled", message.getText().toString());
    }

    @Test
    public void theProcessedOrdersPickupIsPinnedOnTheMap() throws Exception {
        String userId = signUp();
        placeOrder(userId);
        MapsActivity activity = StandInApp.launch();
        ActiveOrderFragment screen = activeOrderScreen(userMap(activity, userId));
        TextView title = screen.requireView().findViewById(R.id.cardTitle);
        // Waits for the processed state, so the pickup pin is on the map while no driver is
        // assigned.
        waitFor(() -> "Looking for a driver".equals(title.getText().toString()) ? true : null);

        // The user taps the map where the pickup is.
        List<MapMarkerDetails> tapped = new ArrayList<>();
        // On the cached map, clicks are observed before the camera centres on the pickup at zoom
        // 15.
        activity.getMapSource().getCached().subscribe(map -> {
            map.observeMarkerClicks().subscribe(tapped::add);
            map.moveCamera(new CameraUpdates.MoveTo(new PointLatLng(52.52, 13.40), new Zoom.Exact(15f), false)).subscribe();
        });
        View mapView = activity.findViewById(R.id.mapView);
        // where the pickup is drawn: the map keeps the card's height free below it
        float[] at = new float[2];
        ((com.google.android.gms.maps.MapView) ((android.view.ViewGroup) mapView).getChildAt(0)).getMapAsync(m -> {
            com.google.android.gms.maps.model.LatLngBounds seen = m.getProjection().getVisibleRegion().latLngBounds;
            // Maps the pickup linearly into the view: x is its longitude's share of the visible
            // span times the width. For example, bounds from 13.39 to 13.41 on a 1000 px view give
            // (13.40 − 13.39) / 0.02 × 1000 = 500.
            at[0] = (float) ((13.40 - seen.southwest.longitude) / (seen.northeast.longitude - seen.southwest.longitude) * mapView.getWidth());
            // y counts down from the north edge, so a latitude nearer the north gives a smaller y.
            at[1] = (float) ((seen.northeast.latitude - 52.52) / (seen.northeast.latitude - seen.southwest.latitude) * mapView.getHeight());
        });
        // The tap is repeated on each poll, because at stays 0,0 until the map callback fills it
        // and the camera may still be moving; the first recorded click ends the loop.
        MapMarkerDetails pin = waitFor(() -> {
            long now = SystemClock.uptimeMillis();
            mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
            mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
            return tapped.isEmpty() ? null : tapped.get(0);
        });
        // The pickup pin has the id "start".
        assertEquals("start", pin.getId());
        // A target centred in the whole view would sit at half the height; lying above it shows
        // the space kept free for the card.
        assertTrue(at[1] < mapView.getHeight() / 2f);
    }

    @Test
    public void cancellingTheOrderWithAReasonReturnsToOrdering() throws Exception {
        String userId = signUp();
        placeOrder(userId);
        UserMapFragment map = userMap(StandInApp.launch(), userId);
        ActiveOrderFragment screen = activeOrderScreen(map);

        ListView reasons = cancelDialog(screen).findViewById(R.id.result_list);
        // Row 0 is r1, which takes no text, so picking it sends the cancel at once.
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);

        // The backend's stored status confirms the cancel before the screen is checked.
        waitFor(() -> "STORNO".equals(StandInApp.backend().stored(userId, "orders").get(0).get("status_nummer")) ? true : null);
        // After the cancel, the user map's container shows the order screen again.
        waitFor(() -> map.getChildFragmentManager().findFragmentById(IdResources.container) instanceof OrderFragment ? true : null);
    }

    @Test
    public void aReasonOpenToTextIsSentWithTheTypedTextAndNoButtonShowsBeforeAPick() throws Exception {
        String userId = signUp();
        placeOrder(userId);
        Dialog dialog = cancelDialog(activeOrderScreen(userMap(StandInApp.launch(), userId)));
        Button send = dialog.findViewById(R.id.action_button);
        // The send button is not shown until a reason is picked.
        assertFalse(send.isShown());

        ListView reasons = dialog.findViewById(R.id.result_list);
        // Row 1 is r2, the reason open to free text, which brings up the search_input field.
        reasons.performItemClick(reasons.getChildAt(1), 1, 1);
        ((EditText) seen(dialog.findViewById(R.id.search_input))).setText("Flight delayed");
        seen(send).performClick();

        // Polls until the stored order has a storno entry, then checks its reason id and the typed
        // text.
        Map<?, ?> storno = (Map<?, ?>) waitFor(() -> StandInApp.backend().stored(userId, "orders").get(0).get("storno"));
        assertEquals("r2", storno.get("stornogrund_id"));
        assertEquals("Flight delayed", storno.get("text"));
    }
}
