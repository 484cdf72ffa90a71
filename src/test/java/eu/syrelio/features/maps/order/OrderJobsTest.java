/*
 * Drives the map's ordering flow from start to finish under Robolectric, with the backend filled
 * with product descriptions built as plain maps. Each test puts its products into the backend,
 * signs a user up, and opens the map. It gives the device a fixed location and geocoder answer,
 * then clicks through the product picker and the option steps that the order fragment nests.
 * Screens that the map starts are built by hand from the intent it started, and their results are
 * handed back to the map activity. Most tests end by sending the order from the confirmation
 * screen and checking the order the backend stored. `userId`, `activity` and `order` are set by
 * `start`, `open` or the test itself, and must be set before `step`, `confirm` or `answerGeocoder`
 * are used.
 */
package eu.syrelio.features.maps.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.geocode.PositionGeocoder;
import app.location3.CameraUpdates;
import app.location3.PointLatLng;
import app.location3.Zoom;
import app.res.IdResources;
import backend.StandInBackend;
import eu.syrelio.App;
import eu.syrelio.R;
import eu.syrelio.Screens;
import eu.syrelio.StandInApp;
import eu.syrelio.api.model.Station;
import eu.syrelio.api.model.signup.RequestVerificationData;
import eu.syrelio.api.model.signup.SubmitVerificationData;
import eu.syrelio.features.business.CostCenterCreationActivity;
import eu.syrelio.features.business.CostCenterSelectionActivity;
import eu.syrelio.features.map.DisplayMapView;
import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.maps.UserMapFragment;
import eu.syrelio.features.maps.active.ActiveOrderFragment;
import eu.syrelio.features.maps.order.mandatory.MandatoryCostCenterOptionFragment;
import eu.syrelio.features.maps.order.mandatory.MandatoryDateOptionFragment;
import eu.syrelio.features.maps.order.mandatory.MandatoryListOptionFragment;
import eu.syrelio.features.maps.order.mandatory.MandatoryListWithInputOptionFragment;
import eu.syrelio.features.maps.order.mandatory.MandatoryScheduleOptionFragment;
import eu.syrelio.common.ContentBlockingOverlay;
import eu.syrelio.features.maps.order.mandatory.MandatoryTextInputOptionFragment;
import eu.syrelio.features.maps.order.mandatory.TimePickerView;
import eu.syrelio.features.maps.order.product.ProductLayout;
import eu.syrelio.features.maps.order.product.ProductPickerFragment;
import eu.syrelio.features.maps.order.product.ProductView;
import eu.syrelio.features.order.confirmation.OrderConfirmationActivity;
import eu.syrelio.features.payment.methodselection.PaymentMethodSelectionActivity;
import eu.syrelio.features.profile.confirmphonenumber.ConfirmPhoneNumberActivity;
import eu.syrelio.features.stationselection.StationSelectionActivity;

import user.session.di.UserComponent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * Ordering from the map of a signed-up user: products, required options, pre-booking, stations and cost centres,
 * against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class OrderJobsTest {

    /**
     * One backend per test instance, taken from the app; tests fill it with products and answers
     * before the map opens, and read its stored orders and request list afterwards.
     */
    private final StandInBackend backend = StandInApp.backend();
    /**
     * Set by `start`, `open`'s callers or a test's own sign-up; `confirm` reads this user's stored
     * orders.
     */
    private String userId;
    private MapsActivity activity;
    /**
     * The ordering fragment in the map's container; its child fragment manager holds the current
     * step in `R.id.nestedContent`.
     */
    private OrderFragment order;

    /**
     * Builds an insertion-ordered map from alternating keys and values, e.g. `map("a", 1, "b", 2)`
     * gives {a=1, b=2}. An odd number of arguments throws on the missing value. A key that is not
     * a String fails the cast, and a repeated key keeps its last value.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A product as the backend lists it, with the given first-page options. */
    private static Map<String, Object> product(String id, String title, Object... options) {
        // The returned map is mutable, so tests can overwrite fields such as "modus",
        // "telefonliste" or "bedingungen" afterwards. The colour "#FFC107" and the caption colour
        // "#000000" are the values that the pixel and text-colour assertions check as 0xFFFFC107
        // and 0xFF000000. An "anfahrtszeit" of 5 is what later shows as "Pick-up in 5 min".
        return map("id", id, "modus", "MOEGLICH", "support_id", "S-" + id, "titel", title, "titel_slider", title,
                "map_icon", map(), "produkt_icon", "", "produkt_icon_slider", "", "produkt_farbe", "#FFC107",
                "produkt_info", new ArrayList<>(), "preisauskunft_moeglich", true, "radar_moeglich", true, "anfahrtszeit", 5,
                "optionen_weitere_beschriftung", "More", "servicetelefonnummer", "+4930123456", "telefonliste", new ArrayList<>(),
                "button_beschriftung", map("farbe", "#000000"), "optionen_startseite", Arrays.asList(options),
                "optionen_weitere", new ArrayList<>(), "bedingungen", map("text", "", "registrierungs_status", "KEINER"));
    }

    /**
     * An address option with no value yet; `type` goes into "adress_art" ("A" for the pickup, "Z"
     * for the destination in these tests), and `mandatory` decides whether an empty value blocks
     * ordering.
     */
    private static Map<String, Object> address(String id, String type, boolean mandatory) {
        return map("typ", "Address", "id", id, "titel", id, "adress_art", type, "placeholder", Collections.singletonList("Where?"),
                "wert", null, "pflicht", mandatory, "icon", null);
    }

    /**
     * One mandatory pickup option with id "A-ADR", shared by every product in these tests; its
     * sent value is what the name test reads.
     */
    private static final Map<String, Object> PICKUP = address("A-ADR", "A", true);

    /** The place the device is at, as the device's geocoder names it. */
    private static android.location.Address here() {
        // Its coordinates match those `locate()` reports, so the geocoder's answer and the device
        // fix describe the same point.
        android.location.Address a = new android.location.Address(Locale.GERMANY);
        a.setThoroughfare("Unter den Linden");
        a.setSubThoroughfare("1");
        a.setLocality("Berlin");
        a.setPostalCode("10117");
        a.setCountryName("Deutschland");
        a.setCountryCode("DE");
        a.setLatitude(52.52);
        a.setLongitude(13.40);
        return a;
    }

    /**
     * Builds the app's own address model for an address-search result; street and number are also
     * joined with a space, e.g. "Potsdamer Platz" and "5" give "Potsdamer Platz 5".
     */
    private static eu.syrelio.api.model.order.Address place(String street, String number, double lat, double lng) {
        return new eu.syrelio.api.model.order.Address(number, "Berlin", "Berlin", "10117", "Deutschland", "DE", street,
                null, null, null, null, null, street + " " + number, lat, lng, null, null);
    }

    /**
     * Gives the shadowed location manager a fresh GPS fix at 52.52, 13.40 with 5 m accuracy,
     * stamped with the current wall and elapsed times. The provider is enabled before the fix is
     * simulated.
     */
    public static void locate() {
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(52.52);
        location.setLongitude(13.40);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    /** Runs the main looper (frames included) until value gives non-null; 20 s at most. */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Each round advances the main looper's clock by 20 ms, running what falls due, then
        // sleeps 25 ms of real time so work on other threads can finish. 960 rounds give 19.2 s of
        // looper time before giving up.
        for (int i = 0; i < 960; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(25);
        }
        // A test that waits for a screen, row or state that never comes fails here; `continueAs`
        // replaces this message with a more telling one.
        throw new AssertionError("timed out");
    }

    /** The view once a user sees it on the screen, and still sees it a fifth of a second on (the sheet has settled). */
    private static <T extends View> T seen(Supplier<T> view) throws InterruptedException {
        // A one-element array so the lambda can count polls in a row; a local int could not be
        // changed from inside it.
        int[] polls = {0};
        return waitFor(() -> {
            T v = view.get();
            // The count rises while the view exists and is on screen, and drops to 0 as soon as it
            // is missing or off screen. The view is returned on the tenth poll in a row, i.e.
            // after 10 × 20 ms = 200 ms of looper time.
            return (polls[0] = v != null && Screens.onScreen(v) ? polls[0] + 1 : 0) == 10 ? v : null;
        });
    }

    /**
     * Depth-first search that returns the first shown view of the given type; the root is checked
     * before its children, in child order.
     */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // `isShown()` also needs every ancestor visible, so hidden branches never match. A null
        // text matches any view of the type; otherwise the view must be a TextView (Button and
        // CheckedTextView included) whose text contains it.
        if (type.isInstance(root) && root.isShown()
                && (text == null || root instanceof TextView && ((TextView) root).getText().toString().contains(text))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        // Reached when nothing in the subtree matches, including for a leaf view of another type.
        return null;
    }

    /** The row of the list that shows the text, once the list has laid it out. */
    private static View row(View list, String text) throws InterruptedException {
        // Returns the list's direct child, not the TextView, so a click lands on the row that the
        // adapter listens to.
        return waitFor(() -> {
            // Measures and lays the list out at exactly 1080×1920 on every poll, because a list
            // that has not been laid out has no row children to search.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                if (find(((ViewGroup) list).getChildAt(i), TextView.class, text) != null) return ((ViewGroup) list).getChildAt(i);
            }
            return null;
        });
    }

    /** The order step on screen, once it is of the given type and has its view. */
    private <T extends Fragment> T step(Class<T> type) throws InterruptedException {
        // The step must be of the wanted type and already have its view, so that `requireView()`
        // in the caller cannot fail.
        return waitFor(() -> {
            Fragment f = order.getChildFragmentManager().findFragmentById(R.id.nestedContent);
            return type.isInstance(f) && f.getView() != null ? type.cast(f) : null;
        });
    }

    /**
     * A signed-up user opens the map at Unter den Linden 1; the product picker shows the backend's products for
     * that place.
     */
    private ProductPickerFragment start(int products) throws Exception {
        // Every test that uses `start` signs up a new user; `open` is for a user who was set up
        // before.
        userId = StandInApp.signUp();
        return open(products);
    }

    /** start() for the user signed up before. */
    private ProductPickerFragment open(int products) throws Exception {
        // Sets `activity` and `order` from the user's map fragment; the order fragment sits in the
        // map's `IdResources.container`.
        UserMapFragment map = StandInApp.userMap(userId);
        activity = (MapsActivity) map.requireActivity();
        order = (OrderFragment) map.getChildFragmentManager().findFragmentById(IdResources.container);
        // The geocoder is answered before the location is given, so the first lookup for the new
        // fix already returns `here()`.
        answerGeocoder();
        locate();
        return picker(products);
    }

    /** The device's geocoder names every place as here(). */
    private void answerGeocoder() throws Exception {
        // Reaches the private `geocoder` field of the order fragment's position geocoder by
        // reflection, to get at the platform Geocoder it wraps and shadow its answers.
        Field geocoder = PositionGeocoder.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        // Every `getFromLocation` lookup then returns the single address from `here()`, whatever
        // coordinates are asked.
        shadowOf((Geocoder) geocoder.get(order.geoCoder)).setFromLocation(Collections.singletonList(here()));
    }

    /** The product picker, once it lists the given number of products. */
    private ProductPickerFragment picker(int products) throws InterruptedException {
        ProductPickerFragment picker = step(ProductPickerFragment.class);
        // Waits until the product layout has exactly as many child views as products expected; a
        // wrong count runs into the timeout.
        waitFor(() -> {
            ProductLayout list = find(picker.requireView(), ProductLayout.class, null);
            return list != null && list.getChildCount() == products ? list : null;
        });
        // Then waits until the list has stayed on screen for 200 ms, so clicks and positions read
        // afterwards are not taken mid-animation.
        seen(() -> find(picker.requireView(), ProductLayout.class, null));
        return picker;
    }

    /**
     * Looks the id up under the fragment's view; a view that is not a Button fails the cast.
     */
    private Button button(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    /** Clicks the picker's continue button once it reads as given, on screen below the collapsed sheet. */
    private void continueAs(ProductPickerFragment picker, String text) throws InterruptedException {
        Button next;
        try {
            // The button is looked up again on each poll, and only returned once its text equals
            // the wanted text exactly and it has stayed on screen for `seen`'s ten polls.
            next = seen(() -> button(picker, R.id.actionContinue).getText().toString().equals(text) ? button(picker, R.id.actionContinue) : null);
        } catch (AssertionError e) {
            // The text, on-screen state and requests at the moment of timing out show which stage
            // the picker is stuck in, e.g. still asking for a destination.
            throw new AssertionError("continue reads '" + button(picker, R.id.actionContinue).getText() + "', on screen: "
                    + Screens.onScreen(button(picker, R.id.actionContinue)) + "; " + requestLog());
        }
        next.performClick();
    }

    /**
     * `getNextStartedActivity` removes the intent from the shadow's queue, so each started screen
     * can be taken only once, in the order started.
     */
    private Intent started(Activity from, Class<?> screen) throws InterruptedException {
        // Fails with the class name of whichever screen the activity actually started next.
        Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Sends the drafted order from the confirmation screen; returns the order the backend took. */
    private Map<String, Object> confirm() throws InterruptedException {
        // The confirmation screen is built and taken through its lifecycle from the very intent
        // the map started, so it sees the order data the map put into it.
        return confirm(Robolectric.buildActivity(OrderConfirmationActivity.class, started(activity, OrderConfirmationActivity.class)).setup().get());
    }

    /**
     * Handles a confirmation screen that is already built, for tests that use it before sending.
     */
    private Map<String, Object> confirm(Activity confirmation) throws InterruptedException {
        confirmation.findViewById(R.id.actionOrder).performClick();
        // Waits until the screen finishes, which is when it has set its result.
        waitFor(() -> confirmation.isFinishing() ? confirmation : null);
        List<Map<String, Object>> orders = backend.stored(userId, "orders");
        // Exactly one order must be stored for the user, so a double send fails as well as a
        // missing one; the message carries the screen's result code and the request log.
        assertEquals("result " + shadowOf(confirmation).getResultCode() + "; " + requestLog(), 1, orders.size());
        // The result's "order_id" must match the id the backend gave the stored order.
        assertEquals(orders.get(0).get("id"), shadowOf(confirmation).getResultIntent().getStringExtra("order_id"));
        return orders.get(0);
    }

    /** What the app asked the backend, for a failure's message. */
    private String requestLog() {
        StringBuilder sent = new StringBuilder("requests:");
        // Each request becomes " | METHOD path?query", with the body added only for POST, e.g. " |
        // POST orders?... {...}".
        backend.requests().forEach(r -> sent.append(" | ").append(r.method).append(' ').append(r.path).append('?').append(r.query)
                .append(r.method.equals("POST") ? " " + r.body : ""));
        return sent.toString();
    }

    /**
     * Looks up the value sent for one option: finds the entry in the order's "eingaben" list whose
     * "id" equals `optionId` and returns its "wert". It returns null both when no entry matches
     * and when the value itself is null, and it throws if the order has no such list.
     */
    @SuppressWarnings("unchecked")
    private static Object valueOf(Map<String, Object> order, String optionId) {
        for (Object value : (List<Object>) order.get("eingaben")) {
            if (optionId.equals(((Map<String, Object>) value).get("id"))) return ((Map<String, Object>) value).get("wert");
        }
        return null;
    }

    /**
     * Compares "METHOD path" exactly and ignores the query, so "GET products/p2/vehicles" matches
     * whatever parameters were sent.
     */
    private boolean requested(String path) {
        return backend.requests().stream().anyMatch(r -> (r.method + " " + r.path).equals(path));
    }

    /**
     * Runs with native graphics so that drawing the window into a bitmap gives real pixels for the
     * colour checks.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickingAProductShowsItsVehiclesAndThePriceOfTheTrip() throws Exception {
        // Both products need a destination (Z-ADR is mandatory), so the picker first asks for one
        // instead of offering to order.
        backend.addProduct(product("p1", "Taxi", PICKUP, address("Z-ADR", "Z", true)));
        backend.addProduct(product("p2", "Van", PICKUP, address("Z-ADR", "Z", true)));
        // The distance estimate: a fixed price of 24.5 EUR, a trip of 6.2 and a time of 14, which
        // the picker and the confirmation later show.
        backend.give("distance", map("preis_betrag", 24.5, "preis_typ", "FIXPREIS", "preis_waehrung", "EUR", "fahrtstrecke", 6.2, "fahrzeit", 14));
        ProductPickerFragment picker = start(2);
        ProductLayout products = find(picker.requireView(), ProductLayout.class, null);
        // The pickup's label on the map (its waiting time; a tap changes the pickup) is whole on screen, below the bar,
        // on the undimmed map; Continue shows its words on the product's colour (the card's), not on a grey button.
        int[] label = new int[2];
        // The first shown TextView under the map view that contains "min" is taken as the pickup's
        // label; the same int array is reused later for the button's position.
        seen(() -> find(activity.mapView(), TextView.class, "min")).getLocationOnScreen(label);
        // The label's top must be at or below the bottom of the top bar, so the bar does not cover
        // it.
        assertTrue(label[1] >= activity.findViewById(R.id.top_bar).getBottom());
        // Draws the whole decor view once; both pixel checks below read this one bitmap.
        Bitmap drawn = Bitmap.createBitmap(activity.getWindow().getDecorView().getWidth(), activity.getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
        activity.getWindow().getDecorView().draw(new Canvas(drawn));
        // Reads the pixel 4 px in from the left edge, on the label's top row, and expects opaque
        // white there.
        assertEquals(0xFFFFFFFF, drawn.getPixel(4, label[1]));
        Button next = button(picker, R.id.actionContinue);
        next.getLocationOnScreen(label);
        // The pixel 8 px inside the button's left edge, half its height down, must be the product
        // colour with full alpha (0xFFFFC107).
        assertEquals(0xFFFFC107, drawn.getPixel(label[0] + 8, label[1] + next.getHeight() / 2));

        // Selects the second product, "Van"; the click goes to the layout's child view.
        products.getChildAt(1).performClick();
        continueAs(picker, activity.getString(R.string.select_destination));
        // Read by hand because the address-search screen's class is named as a string; only its
        // name is checked.
        Intent search = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals("eu.syrelio.features.maps.address.AddressSelectionActivity", search.getComponent().getClassName());
        // Hands back a result with both start and destination, as that screen would, so the picker
        // can ask for vehicles and a price.
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent()
                .putExtra("start", place("Unter den Linden", "1", 52.52, 13.40))
                .putExtra("destination", place("Potsdamer Platz", "5", 52.51, 13.38)));

        // Waits for a selected product whose subtitle shows the price, 24.5 written with two
        // decimals as "24.50".
        ProductView van = waitFor(() -> {
            for (int i = 0; i < products.getChildCount(); i++) {
                ProductView view = (ProductView) products.getChildAt(i);
                if (view.isSelected() && view.getBinding().subtitleText.getText().toString().contains("24.50")) return view;
            }
            return null;
        });
        assertEquals("Van", van.getBinding().title.getText().toString());
        // Both requests must be for p2, the product picked, not p1.
        assertTrue(requested("GET products/p2/vehicles"));
        assertTrue(requested("GET products/p2/estimates/distance"));

        // The confirmation heads the order with the trip's estimate.
        continueAs(picker, activity.getString(R.string.order_product, "Van"));
        // Built from the started intent so the confirmation holds the estimate put there by the
        // picker.
        Activity confirmation = Robolectric.buildActivity(OrderConfirmationActivity.class, started(activity, OrderConfirmationActivity.class)).setup().get();
        RecyclerView list = confirmation.findViewById(R.id.recyclerView);
        // Each row is awaited in turn; "6.2 km" and "14 min" come from the distance answer, and
        // "Pick-up in 5 min" from the product's "anfahrtszeit" of 5.
        row(list, "6.2 km");
        row(list, "14 min");
        row(list, "Pick-up in 5 min");
        // The screen's title and its way back, which leaves it with nothing ordered.
        seen(() -> find(confirmation.findViewById(R.id.toolbar), TextView.class, "Confirm order"));
        // The first shown ImageButton in the toolbar is the way back; clicking it finishes the
        // screen without an order.
        seen(() -> find(confirmation.findViewById(R.id.toolbar), ImageButton.class, null)).performClick();
        assertTrue(confirmation.isFinishing());
        // The result code the screen sets on this way out, checked as the number it is.
        assertEquals(33, shadowOf(confirmation).getResultCode());
    }

    /** Products listed anew in another order (the first one now last) are shown in that order. */
    @Test
    public void productsListedInAnotherOrderAreShownInThatOrder() throws Exception {
        // Two products, Taxi first and Van second, as the backend lists them.
        backend.addProduct(product("p1", "Taxi", PICKUP, address("Z-ADR", "Z", true)));
        backend.addProduct(product("p2", "Van", PICKUP, address("Z-ADR", "Z", true)));
        ProductLayout products = find(start(2).requireView(), ProductLayout.class, null);
        // The products the layout holds, in the order shown.
        List<eu.syrelio.api.model.order.Product> listed = products.getProducts().getValue();

        // Sets the same two products again in swapped order; the assertions right after it run
        // without waiting, so the views are expected to be reordered at once.
        products.setProducts(new app.resource.Resource.Success<>(Arrays.asList(listed.get(1), listed.get(0))));
        assertEquals("Van", ((ProductView) products.getChildAt(0)).getBinding().title.getText().toString());
        assertEquals("Taxi", ((ProductView) products.getChildAt(1)).getBinding().title.getText().toString());
    }

    @Test
    public void requiredOptionsAreFilledStepByStepAndTheOrderIsSent() throws Exception {
        // The destination is optional here, so Continue leads to the steps. Two steps are
        // required: a text of 3 to 50 characters, and a multi-choice list that already holds
        // "dog".
        backend.addProduct(product("p1", "Taxi", PICKUP, address("Z-ADR", "Z", false),
                map("typ", "Textfeld", "id", "A-TEXT", "titel", "Message to the driver", "wert", "", "min", 3, "max", 50,
                        "eingabe_typ", "A", "pflicht", true, "icon", null),
                map("typ", "Liste", "id", "EXTRAS", "titel", "Extras", "darstellung", "LISTE", "mehrfach_auswahl", true, "wert", "dog",
                        "pflicht", true, "icon", null, "auswahl", Arrays.asList(map("id", "dog", "text", "Dog", "kurztext", "Dog", "icon", ""),
                                map("id", "bike", "text", "Bicycle", "kurztext", "Bike", "icon", "")))));
        // The picker must list exactly the one product before it is used.
        ProductPickerFragment picker = start(1);
        // With required options still open, the button offers to continue with Taxi rather than to
        // order.
        continueAs(picker, activity.getString(R.string.continue_with_product, "Taxi"));

        MandatoryTextInputOptionFragment text = step(MandatoryTextInputOptionFragment.class);
        Button next = button(text, R.id.actionContinue);
        // Waits until the step has bound its title, i.e. has shown its option, before checking its
        // button.
        waitFor(() -> ((TextView) text.requireView().findViewById(R.id.titleView)).getText().length() > 0 ? text : null);
        // Continue stays disabled while the required text is empty.
        assertFalse(next.isEnabled());
        // the required step dims and blocks the map behind it
        ContentBlockingOverlay overlay = order.requireView().findViewById(R.id.blockingOverlay);
        waitFor(() -> overlay.getVisibility() == View.VISIBLE ? overlay : null);
        // `onTouchEvent` returning true means the overlay consumes the touch, so it never reaches
        // the map beneath.
        assertTrue(overlay.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));

        // The text is typed into a dialog that a tap on the field opens, not into the field
        // itself.
        text.requireView().findViewById(R.id.editText).performClick();
        Dialog prompt = waitFor(ShadowDialog::getLatestDialog);
        // The first shown EditText in the dialog's window gets "Gate 4"; its 6 characters lie
        // within the option's 3 to 50.
        find(prompt.getWindow().getDecorView(), EditText.class, null).setText("Gate 4");
        ((AlertDialog) prompt).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button is enabled only after the dialog's positive button has taken the text.
        waitFor(() -> next.isEnabled() ? next : null).performClick();
        // the list of several choices shows its rows as check boxes (not as radio buttons), each tap ticks one more
        MandatoryListOptionFragment extras = step(MandatoryListOptionFragment.class);
        // Taps the row with "Bicycle" in the step's first shown RecyclerView.
        row(find(extras.requireView(), RecyclerView.class, null), "Bicycle").performClick();
        // Waits until the Bicycle row reads as checked; the Dog row stays checked from the
        // option's value.
        CheckedTextView bike = waitFor(() -> find(extras.requireView(), CheckedTextView.class, "Bicycle").isChecked() ? find(extras.requireView(), CheckedTextView.class, "Bicycle") : null);
        TypedValue box = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, box, true);
        // The check mark must have been created from the theme's multiple-choice indicator, the
        // resource a check box uses.
        assertEquals(box.resourceId, shadowOf(bike.getCheckMarkDrawable()).getCreatedFromResId());
        button(extras, R.id.actionContinue).performClick();

        // Sent from the confirmation screen that the last step started.
        Map<String, Object> sent = confirm();
        assertEquals("Gate 4", valueOf(sent, "A-TEXT"));
        // Multiple choices are sent joined by "|" in list order: the preset "dog" first, then the
        // added "bike".
        assertEquals("dog|bike", valueOf(sent, "EXTRAS"));
        // back from the steps to the picker, the map is free again
        activity.onBackPressed();
        step(MandatoryTextInputOptionFragment.class);
        activity.onBackPressed();
        step(ProductPickerFragment.class);
        // The overlay has to be gone, not just invisible, once the picker is back.
        waitFor(() -> overlay.getVisibility() == View.GONE ? overlay : null);
    }

    @Test
    public void aListOptionWithItsOwnTextIsFilledAndSent() throws Exception {
        // A list option with its own text. Only the choice "other" has "zeige_textfeld" true, so
        // only picking it shows a field for the text.
        backend.addProduct(product("p1", "Taxi", PICKUP, address("Z-ADR", "Z", false),
                map("typ", "ListeMitTextfeld", "id", "A-TREFF", "titel", "Meeting point", "darstellung", "LISTE",
                        "placeholder_textfeld", "Where exactly?", "wert", null, "pflicht", true, "icon", null, "auswahl", Arrays.asList(
                                map("id", "door", "text", "At the front door", "kurztext", "Door", "icon", "", "zeige_textfeld", false),
                                map("id", "other", "text", "Somewhere else", "kurztext", "Other", "icon", "", "zeige_textfeld", true)))));
        ProductPickerFragment picker = start(1);
        continueAs(picker, activity.getString(R.string.continue_with_product, "Taxi"));

        // The step shows the option's title in `iconTextFirst`; the click goes to the parent of
        // that view.
        MandatoryListWithInputOptionFragment point = step(MandatoryListWithInputOptionFragment.class);
        TextView title = point.requireView().findViewById(R.id.iconTextFirst);
        waitFor(() -> title.getText().length() > 0 ? title : null);
        ((View) title.getParent()).performClick();
        // Tapping the step starts a screen of its own for the choice.
        Intent select = started(activity, SelectOptionWithInputActivity.class);
        // Built separately from the intent, so its result is copied back to the map activity below
        // by hand.
        Activity choices = Robolectric.buildActivity(SelectOptionWithInputActivity.class, select).setup().get();
        // Picking "Somewhere else" makes the text field appear.
        row(choices.findViewById(R.id.listView), "Somewhere else").performClick();
        // Waits until the text field is shown before typing into it.
        EditText where = waitFor(() -> choices.<EditText>findViewById(R.id.nameInput).isShown() ? choices.<EditText>findViewById(R.id.nameInput) : null);
        where.setText("Back gate");
        // The action button is enabled only once a text is entered for a choice that needs one.
        waitFor(() -> choices.findViewById(R.id.actionButton).isEnabled() ? choices.<View>findViewById(R.id.actionButton) : null).performClick();
        assertTrue(choices.isFinishing());
        // Passes on the result code and intent that the choice screen set.
        shadowOf(activity).receiveResult(select, shadowOf(choices).getResultCode(), shadowOf(choices).getResultIntent());
        // The step's second line shows the typed text once the result has arrived; the `? true :
        // null` form turns the check into what `waitFor` waits for.
        waitFor(() -> point.requireView().<TextView>findViewById(R.id.iconTextSecond).getText().toString().contains("Back gate") ? true : null);
        button(point, R.id.actionContinue).performClick();

        @SuppressWarnings("unchecked")
        Map<String, Object> chosen = (Map<String, Object>) valueOf(confirm(), "A-TREFF");
        // The sent value of this option is a map of the choice's id under "auswahl" and the text
        // under "textfeld".
        assertEquals("other", chosen.get("auswahl"));
        assertEquals("Back gate", chosen.get("textfeld"));
    }

    /**
     * Runs on a 411×891 dp screen at xhdpi, the size the sheet and row assertions below depend on.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void theOrderIsSentWithThePaymentMethodTheUserPicked() throws Exception {
        // the payment option is marked reload: a change of it reloads the product with the values picked
        backend.addProduct(product("p1", "Taxi", PICKUP, address("Z-ADR", "Z", false),
                map("typ", "Payment", "id", "ZAHLUNG", "titel", "Payment", "text", null, "wert", map("paymentmethod_id", ""),
                        "pflicht", true, "reload", true, "icon", null, "zahlungsmittel", Arrays.asList(
                                map("id", "m1", "titel", "Cash", "typ", "BAR", "fixbetrag", 0.0),
                                map("id", "m2", "titel", "Company card", "typ", "KREDITKARTE", "fixbetrag", 0.0))),
                map("typ", "Liste", "id", "EXTRAS", "titel", "Extras", "darstellung", "LISTE", "mehrfach_auswahl", true,
                        "wert", "dog|bike", "pflicht", false, "icon", null, "auswahl", Arrays.asList(
                                map("id", "dog", "text", "Dog", "kurztext", "Dog", "icon", ""),
                                map("id", "bike", "text", "Bicycle", "kurztext", "Bike", "icon", "")))));
        // Signed up by hand instead of through `start`, because the phone must be verified before
        // the map is opened.
        userId = StandInApp.signUp();
        // a user whose phone is verified
        UserComponent user = ((App) RuntimeEnvironment.getApplication()).userComponent();
        // Asks for a code and then submits the one the backend holds for this user;
        // `blockingAwait` makes each call finish before the next.
        user.authService().sendVerification(new RequestVerificationData()).blockingAwait();
        SubmitVerificationData code = new SubmitVerificationData();
        code.setVerificationCode(backend.verificationCodeOf(userId));
        user.authService().verifyUser(code).blockingAwait();
        // Opens the map for the user signed up and verified above.
        ProductPickerFragment picker = open(1);

        // The required payment method is still empty (an empty "paymentmethod_id"), so the
        // picker's button offers to change it.
        continueAs(picker, activity.getString(R.string.change_payment_method));
        Intent select = started(activity, PaymentMethodSelectionActivity.class);
        Activity methods = Robolectric.buildActivity(PaymentMethodSelectionActivity.class, select).setup().get();
        // Choosing "Company card" (id m2) finishes the selection screen at once.
        row(methods.findViewById(R.id.listRecycler), "Company card").performClick();
        assertTrue(methods.isFinishing());
        // The chosen method reaches the map activity only through this hand-delivered result.
        shadowOf(activity).receiveResult(select, shadowOf(methods).getResultCode(), shadowOf(methods).getResultIntent());

        // The sheet, expanded by a tap on the product, shows the method picked and the option rows below it.
        find(picker.requireView(), ProductLayout.class, null).getChildAt(0).performClick();
        // The expanded sheet names the method picked.
        seen(() -> find(picker.requireView(), TextView.class, "Company card"));
        // The preset "dog|bike" is shown as both choices' texts joined by ", "; the row is the
        // parent of that text.
        View extras = (View) seen(() -> find(picker.requireView(), TextView.class, "Dog, Bicycle")).getParent();
        // The row's button must lie on screen, not below the sheet's bottom.
        assertTrue(Screens.onScreen(find(extras, ImageButton.class, null)));
        // the map's locate button lies under the sheets, so the expanded sheet covers it; the options can be kept as defaults
        ViewGroup screen = activity.findViewById(R.id.insetLayout);
        // A lower child index is drawn first, so the locate button lies below the overlay frame
        // that holds the sheets.
        assertTrue(screen.indexOfChild(activity.findViewById(R.id.centerLocationButton)) < screen.indexOfChild(activity.findViewById(R.id.overlayFrame)));
        // The default button names the place's town, "Berlin", the locality that `here()` gives.
        assertTrue(find(picker.requireView(), Button.class, "Save as default in Berlin") != null);
        continueAs(picker, activity.getString(R.string.continue_with_product, "Taxi"));
        // The sent payment value is the id of the method picked, not the empty one the product
        // started with.
        assertEquals("m2", valueOf(confirm(), "ZAHLUNG"));
    }

    @Test
    public void aRideIsPreBookedForALaterTime() throws Exception {
        // A date option with 15-minute steps and a minimum of 30 minutes ahead; it is not
        // required, so the ride can still be ordered for now.
        backend.addProduct(product("p1", "Taxi", PICKUP, address("Z-ADR", "Z", false),
                map("typ", "Date", "id", "A-TERMIN", "titel", "Pickup time", "adress_art", "A", "wert", null,
                        "minuten_schritte", 15, "min_minuten", 30, "pflicht", false, "icon", null)));
        ProductPickerFragment picker = start(1);
        // The pre-order button leads to the date step even though the option is not required.
        seen(() -> picker.requireView().<View>findViewById(R.id.actionPreOrder)).performClick();

        MandatoryDateOptionFragment time = step(MandatoryDateOptionFragment.class);
        // Waits until the "+1 h" quick button has settled on screen.
        Button later = seen(() -> find(time.requireView(), Button.class, "+1 h"));
        // the quick buttons are in the product's colours: its colour behind words in its caption colour
        assertEquals(0xFFFFC107, later.getBackgroundTintList().getDefaultColor());
        assertEquals(0xFF000000, later.getCurrentTextColor());
        // Moves the pickup time an hour on.
        later.performClick();
        // the step's words are in the product's caption colour, not in its colour, the button's
        Button next = seen(() -> button(time, R.id.actionContinue));
        assertEquals(0xFF000000, next.getCurrentTextColor());
        next.performClick();

        // On the confirmation the time's row, with its reset sign, opens the time picker again.
        Activity confirmation = Robolectric.buildActivity(OrderConfirmationActivity.class, started(activity, OrderConfirmationActivity.class)).setup().get();
        // The confirmation lists the pre-booked time under the option's title.
        View timeRow = row(confirmation.findViewById(R.id.recyclerView), "Pickup time");
        // The view with id `title` in this row is an ImageButton, and it must have a drawable.
        assertTrue(timeRow.<ImageButton>findViewById(R.id.title).getDrawable() != null);
        timeRow.performClick();
        // Tapping the row opens a dialog that holds a TimePickerView; the test only waits for it
        // to appear.
        waitFor(() -> ShadowDialog.getLatestDialog() != null ? find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TimePickerView.class, null) : null);
        // The dialog is closed without a change, so the time picked before is sent.
        ShadowDialog.getLatestDialog().dismiss();
        Map<String, Object> sent = confirm(confirmation);
        // A ride with a later time is stored with status "VORGEMERKT", not as an immediate order.
        assertEquals("VORGEMERKT", sent.get("status_nummer"));
        // The time is sent as "dd.MM.yyyy HH:mm", e.g. "24.12.2030 18:45", without seconds.
        LocalDateTime pickup = LocalDateTime.parse((String) sent.get("termin"), DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"));
        // If the hour counts on from the earliest time allowed (30 minutes), the pickup is at
        // least 90 minutes away; 89 leaves a minute for the seconds that the pattern drops.
        assertTrue(pickup.toString(), pickup.isAfter(LocalDateTime.now().plusMinutes(89)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDepartureIsPickedFromTheStationsSchedule() throws Exception {
        // A departure an hour from now, in the format the schedule answer uses, so it falls within
        // the day's list.
        String departure = LocalDateTime.now().plusHours(1).format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"));
        // The backend answers the schedule request with this single departure at "Platform 2".
        backend.give("schedules", Collections.singletonList(map("zusatz_info", "Platform 2", "name", "Central Station", "datum", departure, "id", "s1")));
        backend.addProduct(product("p1", "Taxi", PICKUP, address("Z-ADR", "Z", false),
                map("typ", "StationSchedule", "id", "A-ZEITHST", "titel", "Departure", "adress_art", "A", "wert", null, "pflicht", true, "icon", null)));
        ProductPickerFragment picker = start(1);
        continueAs(picker, activity.getString(R.string.continue_with_product, "Taxi"));

        // the step opens with the day's departures of the pickup's station, the first one picked
        MandatoryScheduleOptionFragment schedule = step(MandatoryScheduleOptionFragment.class);
        // The departure's extra info appearing means the schedule has been loaded and shown.
        seen(() -> find(schedule.requireView(), TextView.class, "Platform 2"));
        // Continue becomes enabled without a tap on a row, since the first departure is picked.
        waitFor(() -> button(schedule, R.id.actionContinue).isEnabled() ? button(schedule, R.id.actionContinue) : null).performClick();
        // The sent value is a map holding the chosen departure's id.
        assertEquals("s1", ((Map<?, ?>) valueOf(confirm(), "A-ZEITHST")).get("id"));
    }

    @Test
    public void aStationProductTakesTheStationChosenOnTheMapOrFromTheList() throws Exception {
        // The destination is a station with no preset stops, and free address input is off.
        backend.addProduct(product("p3", "Airport shuttle", PICKUP,
                map("typ", "Station", "id", "Z-HST", "titel", "Stop", "adress_art", "Z", "placeholder", Collections.singletonList("Choose a stop"),
                        "haltestellen", new ArrayList<>(), "freieadresseingabe", map("moeglich", false), "wert", null, "pflicht", true, "icon", null)));
        // Station coordinates are given as strings, latitude under "y" and longitude under "x".
        backend.give("stations", Arrays.asList(map("id", "st1", "name", "Central Station", "y", "52.525", "x", "13.369"),
                map("id", "st2", "name", "Airport BER", "y", "52.366", "x", "13.503")));
        ProductPickerFragment picker = start(1);
        // The required station is still open, so the picker's button asks for the destination.
        continueAs(picker, activity.getString(R.string.select_destination));

        // The station screen is started once; its intent is used to build two screens below, one
        // per way of choosing.
        Intent select = started(activity, StationSelectionActivity.class);
        // A finger's screen (touch mode): it opens on the map, under a bar with its title, the way back and the switch
        // to the list, and the search field; a station's marker shows it on the card; a tap on the card takes that station.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Touch mode is set before the screen is built, so it opens in its touch layout.
        StationSelectionActivity onMap = Robolectric.buildActivity(StationSelectionActivity.class, select).setup().get();
        seen(() -> find(onMap.findViewById(R.id.toolbar), TextView.class, "Choose a station"));
        assertEquals("Search station", seen(() -> onMap.<EditText>findViewById(R.id.searchInput)).getHint().toString());
        seen(() -> find(onMap.findViewById(R.id.toolbar), ImageButton.class, null));
        seen(() -> find(onMap.findViewById(R.id.toolbar), TextView.class, "List"));
        DisplayMapView mapView = onMap.findViewById(R.id.mapView);
        // Centres the camera on Central Station's coordinates at zoom 15 without animation, so its
        // marker is at the middle of the map view.
        mapView.getDisplayMap().blockingGet().moveCamera(new CameraUpdates.MoveTo(new PointLatLng(52.525, 13.369), new Zoom.Exact(15f), false)).subscribe();
        // Repeats a tap at the view's centre (down, then up 50 ms later) until the card names the
        // station; early taps may come before the map is ready.
        waitFor(() -> {
            long now = SystemClock.uptimeMillis();
            mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, mapView.getWidth() / 2f, mapView.getHeight() / 2f, 0));
            mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, mapView.getWidth() / 2f, mapView.getHeight() / 2f, 0));
            return ((TextView) onMap.findViewById(R.id.stationName)).getText().toString().equals("Central Station") ? onMap : null;
        });
        // Tapping the card takes the station shown.
        onMap.findViewById(R.id.bottomSheet).performClick();
        // The result carries the station as a serializable extra; this first screen's result is
        // only checked, never delivered.
        assertEquals("Central Station", ((Station) shadowOf(onMap).getResultIntent().getSerializableExtra("station")).getName());
        // A second screen from the same intent, for the list way of choosing.
        StationSelectionActivity stations = Robolectric.buildActivity(StationSelectionActivity.class, select).setup().get();
        // The toolbar's "List" switches to the list, and the toolbar then offers "Map" instead.
        seen(() -> find(stations.findViewById(R.id.toolbar), TextView.class, "List")).performClick();
        seen(() -> find(stations.findViewById(R.id.toolbar), TextView.class, "Map"));
        // Picking "Airport BER" from the list finishes this screen.
        row(stations.findViewById(R.id.recyclerView), "Airport BER").performClick();
        waitFor(() -> stations.isFinishing() ? stations : null);
        // Only this screen's result reaches the map activity, so Airport BER is the station that
        // is sent.
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK, shadowOf(stations).getResultIntent());

        @SuppressWarnings("unchecked")
        Map<String, Object> destination = (Map<String, Object>) confirm().get("ziel_adresse");
        // The station's name goes into the destination address of the sent order.
        assertEquals("Airport BER", destination.get("haltestellen_name"));
    }

    @Test
    public void theRideIsChargedToANewlyCreatedCostCentre() throws Exception {
        // A required cost-centre option, with no value and no cost centre stored yet.
        backend.addProduct(product("p1", "Taxi", PICKUP, address("Z-ADR", "Z", false),
                map("typ", "BusinessCostCenter", "id", "K-KST", "titel", "Cost centre", "wert", null, "pflicht", true, "icon", null)));
        ProductPickerFragment picker = start(1);
        continueAs(picker, activity.getString(R.string.continue_with_product, "Taxi"));

        MandatoryCostCenterOptionFragment costCentre = step(MandatoryCostCenterOptionFragment.class);
        Button next = button(costCentre, R.id.actionContinue);
        // Continue starts disabled while no cost centre is set.
        assertFalse(next.isEnabled());
        waitFor(() -> costCentre.requireView().<TextView>findViewById(R.id.titleText).getText().length() > 0 ? costCentre : null);
        // The container is tapped only after the title has been bound, so the step has its option.
        costCentre.requireView().findViewById(R.id.container).performClick();

        Intent pick = started(activity, CostCenterSelectionActivity.class);
        CostCenterSelectionActivity selection = Robolectric.buildActivity(CostCenterSelectionActivity.class, pick).setup().get();
        // The search text is typed first; the row that is tapped then shows "Marketing".
        selection.<EditText>findViewById(R.id.etSearch).setText("Marketing");
        row(selection.findViewById(R.id.recyclerView), "Marketing").performClick();

        // Tapping that row starts the creation screen from the selection screen, not from the map,
        // so it is taken from the selection's queue.
        Intent create = started(selection, CostCenterCreationActivity.class);
        CostCenterCreationActivity creation = Robolectric.buildActivity(CostCenterCreationActivity.class, create).setup().get();
        creation.<EditText>findViewById(R.id.description).setText("Trade fair");
        // Saving sends the new cost centre to the backend and finishes the creation screen.
        creation.findViewById(R.id.actionSave).performClick();
        waitFor(() -> creation.isFinishing() ? creation : null);
        // The first stored cost centre for the user must carry the searched name.
        Map<String, Object> created = backend.stored(userId, "costCenters").get(0);
        assertEquals("Marketing", created.get("cost_center"));

        // The creation's result goes to the selection screen, which finishes at once with it.
        shadowOf(selection).receiveResult(create, Activity.RESULT_OK, shadowOf(creation).getResultIntent());
        assertTrue(selection.isFinishing());
        // The selection's result is passed on to the map activity, which enables Continue.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(selection).getResultIntent());
        waitFor(() -> next.isEnabled() ? next : null).performClick();

        @SuppressWarnings("unchecked")
        Map<String, Object> charged = (Map<String, Object>) valueOf(confirm(), "K-KST");
        // The sent value refers to the cost centre by the id the backend gave it, and also carries
        // its name.
        assertEquals(created.get("id"), charged.get("id"));
        assertEquals("Marketing", charged.get("name"));
    }

    @Test
    public void theSentOrderIsAcceptedAndShownOnTheMap() throws Exception {
        // Nothing is required except the pickup, so the picker offers to order right away.
        backend.addProduct(product("p1", "Taxi", PICKUP, address("Z-ADR", "Z", false)));
        ProductPickerFragment picker = start(1);
        continueAs(picker, activity.getString(R.string.order_product, "Taxi"));

        Intent intent = started(activity, OrderConfirmationActivity.class);
        Activity confirmation = Robolectric.buildActivity(OrderConfirmationActivity.class, intent).setup().get();
        // The confirmation is used step by step here instead of through `confirm()`, because its
        // intent is needed again below for the result.
        confirmation.findViewById(R.id.actionOrder).performClick();
        waitFor(() -> confirmation.isFinishing() ? confirmation : null);
        // The message lists the requests, so a failed send shows what the app asked.
        assertEquals(requestLog(), 1, backend.stored(userId, "orders").size());
        String id = (String) backend.stored(userId, "orders").get(0).get("id");
        assertEquals(id, shadowOf(confirmation).getResultIntent().getStringExtra("order_id"));
        // The order fragment's parent is kept before the result arrives, because the order
        // fragment is then replaced in that parent's container.
        Fragment map = order.requireParentFragment();
        // the active order's header animates without end: frames only as the clock moves on
        ShadowChoreographer.setPaused(true);
        // Handing over the confirmation's result is what moves the map on from ordering.
        shadowOf(activity).receiveResult(intent, shadowOf(confirmation).getResultCode(), shadowOf(confirmation).getResultIntent());
        // A ride ordered for now is followed on the map.
        waitFor(() -> map.getChildFragmentManager().findFragmentById(IdResources.container) instanceof ActiveOrderFragment ? true : null);
    }

    /** A user with a first name only: the pickup is sent with that name for the driver, nothing more. */
    @Test
    public void thePickupIsSentWithTheNameOfAUserWithoutALastName() throws Exception {
        // Only the pickup is sent, and it carries the user's name for the driver.
        backend.addProduct(product("p1", "Taxi", PICKUP, address("Z-ADR", "Z", false)));
        // This sign-up gives a user with a first name only.
        userId = StandInApp.signUpWithLogin();
        ProductPickerFragment picker = open(1);
        continueAs(picker, activity.getString(R.string.order_product, "Taxi"));

        @SuppressWarnings("unchecked")
        Map<String, Object> pickup = (Map<String, Object>) valueOf(confirm(), "A-ADR");
        // The pickup's value holds just the first name under "kunde_name".
        assertEquals("Erika", pickup.get("kunde_name"));
    }

    @Test
    public void aPhoneOnlyProductOffersItsNumbersToCall() throws Exception {
        // Only the pickup, with no further options.
        Map<String, Object> limousine = product("p2", "Limousine", PICKUP);
        // "NUR_TELEFON" together with the phone list is what makes the picker offer a call instead
        // of an order.
        limousine.put("modus", "NUR_TELEFON");
        limousine.put("telefonliste", Arrays.asList(map("anzeige", "Office", "nummer", "+4930111111"),
                map("anzeige", "Night line", "nummer", "+4930222222")));
        backend.addProduct(limousine);
        // Opens the map as `open()` does, but without waiting for a product count or for the list
        // to settle.
        userId = StandInApp.signUp();
        UserMapFragment map = StandInApp.userMap(userId);
        activity = (MapsActivity) map.requireActivity();
        order = (OrderFragment) map.getChildFragmentManager().findFragmentById(IdResources.container);
        answerGeocoder();
        locate();
        // The picker is used as soon as it has its view; the button must offer a call.
        continueAs(step(ProductPickerFragment.class), activity.getString(R.string.call_to_order));

        // Tapping the button shows a dialog that lists the product's numbers.
        Dialog numbers = waitFor(ShadowDialog::getLatestDialog);
        ListView list = find(numbers.getWindow().getDecorView(), ListView.class, null);
        // One entry per number in "telefonliste".
        assertEquals(2, list.getAdapter().getCount());
        // Clicks the item at position 1, the second entry, "Night line".
        list.performItemClick(null, 1, 1);
        Intent dial = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        // The number is offered in the dialer, not called straight away.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Non-digits are stripped before comparing, so "tel:" and "+" do not matter; the data ends
        // with the second number's digits.
        assertTrue(dial.getDataString(), dial.getDataString().replaceAll("\\D", "").endsWith("30222222"));
        // Calling places no order with the backend.
        assertFalse(requested("POST orders"));
    }

    @Test
    public void aLinkFillsTheOrderWithItsPickupAndProduct() throws Exception {
        backend.addProduct(product("p1", "Taxi", PICKUP, address("Z-ADR", "Z", false)));
        backend.addProduct(product("p2", "Van", PICKUP, address("Z-ADR", "Z", false)));
        userId = StandInApp.signUp();
        // The link carries a pickup at 52.5, 13.3, the product p2 and the app id "partner".
        Intent link = MapsActivity.createQueryIntent(RuntimeEnvironment.getApplication(),
                Uri.parse("eu.syrelio://order?app_id=partner&dep_lat=52.5&dep_lng=13.3&product_id=p2"));
        // The map activity is built straight from the link's intent; no device location is given
        // and no geocoder answer is set.
        activity = Robolectric.buildActivity(MapsActivity.class, link).setup().get();
        // The user's map fragment is found by the user id as its tag.
        UserMapFragment map = waitFor(() -> (UserMapFragment) activity.getSupportFragmentManager().findFragmentByTag(userId));
        // Waits until the map fragment is added and holds the order fragment in its container.
        order = waitFor(() -> map.isAdded() && map.getChildFragmentManager().findFragmentById(IdResources.container) instanceof OrderFragment
                ? (OrderFragment) map.getChildFragmentManager().findFragmentById(IdResources.container) : null);

        // No device location: the products of the link's pickup, asked with the link, and the link's product chosen.
        continueAs(picker(2), activity.getString(R.string.order_product, "Van"));
        // The product list was asked for at the link's pickup, and the query also carries the
        // link's data.
        assertTrue(backend.requests().stream().anyMatch(r -> (r.method + " " + r.path).equals("GET products")
                && r.query.contains("lat=52.5&long=13.3") && r.query.contains("deeplink_data")));
        Map<String, Object> placed = confirm();
        assertEquals("Van", placed.get("auftragsart_name"));
        // The sent pickup carries the link's latitude under "y", as the number 52.5.
        assertEquals(52.5, ((Map<?, ?>) placed.get("abfahrt_adresse")).get("y"));
        // The app id from the link goes into the body of the order request.
        assertTrue(backend.requests().stream().anyMatch(r -> (r.method + " " + r.path).equals("POST orders")
                && r.body.contains("\"deeplink_app_id\":\"partner\"")));
    }

    @Test
    public void aProductForVerifiedPhonesShowsItsConditionAndLeadsToThePhoneConfirmation() throws Exception {
        Map<String, Object> taxi = product("p1", "Taxi", PICKUP, address("Z-ADR", "Z", false));
        // This product asks for a verified phone; a newly signed-up user does not have one.
        taxi.put("bedingungen", map("text", "Please verify your phone number", "registrierungs_status", "TELEFON_VERIFIZIERT"));
        backend.addProduct(taxi);
        continueAs(start(1), activity.getString(R.string.order_product, "Taxi"));

        Intent intent = started(activity, OrderConfirmationActivity.class);
        Activity confirmation = Robolectric.buildActivity(OrderConfirmationActivity.class, intent).setup().get();
        // The order button finishes the screen without placing the order, because the condition is
        // not met.
        confirmation.findViewById(R.id.actionOrder).performClick();
        waitFor(() -> confirmation.isFinishing() ? confirmation : null);
        // No order request reaches the backend.
        assertFalse(requested("POST orders"));
        // the result crosses to the map screen as a parcel
        Parcel parcel = Parcel.obtain();
        // Writes the result intent into a parcel and reads it back from position 0, so its extras
        // arrive at the map as they would across screens.
        shadowOf(confirmation).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Reads a new intent back from the parcel and hands that to the map activity, not the
        // original object.
        shadowOf(activity).receiveResult(intent, shadowOf(confirmation).getResultCode(), Intent.CREATOR.createFromParcel(parcel));
        Dialog condition = waitFor(ShadowDialog::getLatestDialog);
        // The map shows the product's condition text in a dialog.
        assertTrue(condition.isShowing() && find(condition.getWindow().getDecorView(), TextView.class, "Please verify your phone number") != null);
        ((AlertDialog) condition).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Its positive button leads to the phone confirmation screen.
        started(activity, ConfirmPhoneNumberActivity.class);
    }
}
