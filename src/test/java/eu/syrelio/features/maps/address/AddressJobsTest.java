/*
 * Robolectric tests that open AddressSelectionActivity with the intents the order screen builds,
 * drive its inputs and suggestion list, and check the result the activity finishes with. Helpers
 * type into an input's search field, lay the suggestion list out so its rows exist, collect each
 * row's non-empty texts, and find the row with a given text. Waiting goes through waitFor with
 * suppliers that return null until a condition holds, and its returned value is then used. Each
 * test signs up first. The location test routes the computation scheduler to a TestScheduler and
 * resets the RxJava plugins in finally.
 */
package eu.syrelio.features.maps.address;

import android.app.Activity;
import android.content.Intent;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.geocode.PositionGeocoder;
import app.res.IdResources;
import eu.syrelio.App;
import eu.syrelio.R;
import eu.syrelio.Screens;
import eu.syrelio.StandInApp;
import eu.syrelio.api.model.Bookmark;
import eu.syrelio.features.maps.order.OrderJobsTest;
import eu.syrelio.features.maps.order.RouteStop;
import eu.syrelio.features.menu.bookmarks.BookmarksActivity;
import eu.syrelio.api.model.order.Address;
import eu.syrelio.features.maps.order.target.AddressInputView;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static eu.syrelio.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing the pickup and the destination on the address screen the order screen opens; the
 * result holds them under "start" and "destination", where the order screen (DestinationSelectionFragment) reads them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class AddressJobsTest {

    private static AddressSelectionActivity open(Intent intent) {
        // setup takes the activity through create, start and resume, so its views exist when a
        // test looks them up.
        return Robolectric.buildActivity(AddressSelectionActivity.class, intent).setup().get();
    }

    /** Types into the input's search field, as the user does once the field has focus. */
    private static void type(Activity activity, int inputId, String text) {
        AddressInputView input = activity.findViewById(inputId);
        EditText field = input.findViewById(IdResources.searchInput);
        field.requestFocus();
        field.setText(text);
    }

    /** The texts of the rows the suggestion list shows. */
    private static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(IdResources.suggestionList);
        // A RecyclerView creates its rows only on layout, so the list is measured and laid out at
        // a fixed 1080 by 1920 before its children are read; only rows that fit in that size are
        // seen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Walks the row depth-first, adding the text of every TextView that has some, so one row
        // can give several strings.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /**
     * Returns the first laid-out row that has a TextView whose whole text equals text, or null, so
     * waitFor keeps waiting until such a row appears.
     */
    private static View row(Activity activity, String text) {
        RecyclerView list = activity.findViewById(IdResources.suggestionList);
        // Called only to lay the list out; the texts it returns are not used.
        rows(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            if (texts.contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void pickupFoundBySearchIsHandedBackToTheOrderScreen() throws Exception {
        StandInApp.signUp();
        // what the order screen's address search opens
        AddressSelectionActivity activity = open(AddressSelectionActivity.Companion.createIntentForAddress(RuntimeEnvironment.getApplication(), null, true, true));

        // before a search the list offers the shortcuts; a search that finds nothing shows no rows
        waitFor(() -> rows(activity).isEmpty() ? null : true);
        type(activity, IdResources.pickupInput, "zzzz nowhere");
        // The list emptying shows that the typed search has replaced the shortcuts.
        waitFor(() -> rows(activity).isEmpty() ? true : null);

        // Typing replaces the earlier text in the same field, which starts a new search.
        type(activity, IdResources.pickupInput, "Hauptbahnhof");
        View hit = waitFor(() -> row(activity, "Berlin Hauptbahnhof"));
        // Tapping the suggestion is expected to end the screen with the picked pickup as its
        // result.
        hit.performClick();

        waitFor(() -> activity.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The street and locality asserted here come from the suggestion's address, not from the
        // text of the row that was tapped.
        Address start = (Address) shadowOf(activity).getResultIntent().getSerializableExtra("start");
        assertEquals("Europaplatz", start.getStreetName());
        assertEquals("Berlin", start.getLocality());
    }

    @Test
    public void pickupUnderTheMapPinIsHandedBackToTheOrderScreen() throws Exception {
        StandInApp.signUp();
        // The address the geocoder will report, holding the street and number the result is
        // checked against.
        android.location.Address here = new android.location.Address(java.util.Locale.GERMANY);
        here.setThoroughfare("Unter den Linden");
        here.setSubThoroughfare("77");
        here.setPostalCode("10117");
        here.setLocality("Berlin");
        here.setCountryName("Germany");
        here.setCountryCode("DE");
        here.setLatitude(52.5163);
        here.setLongitude(13.3777);
        // what a tap on the order screen's pickup pin opens while it has no address; the pickup is then chosen on the map
        AddressSelectionActivity activity = open(AddressSelectionActivity.Companion.createIntentForAddress(RuntimeEnvironment.getApplication(), null, true, true));

        // what the device's geocoder finds under the pin
        Field geocoder = PositionGeocoder.class.getDeclaredField("geocoder");
        // geocoder is a private field of PositionGeocoder, so it is opened through reflection to
        // reach the Geocoder's Robolectric shadow.
        geocoder.setAccessible(true);
        // With setFromLocation the shadowed Geocoder answers any reverse lookup with this one
        // address, so the pin resolves to it.
        shadowOf((Geocoder) geocoder.get(activity.getGeoCodingService())).setFromLocation(java.util.Collections.singletonList(here));
        // The choose-on-map shortcut is a row of the same suggestion list.
        waitFor(() -> row(activity, activity.getString(R.string.choose_on_map))).performClick();
        View confirm = activity.findViewById(IdResources.confirmButton);
        PinMarkerView pin = activity.findViewById(IdResources.pinMarker);
        // Waits until the map is shown and the pin holds an address; the confirm button is checked
        // only after that.
        waitFor(() -> activity.findViewById(IdResources.mapContainer).isShown() && pin.getAddress().getAddress() != null ? true : null);
        assertTrue(confirm.isEnabled());
        // the button sits on the map below the field, not over it
        View field = activity.findViewById(IdResources.pickupInput);
        int[] confirmAt = new int[2], fieldAt = new int[2];
        confirm.getLocationOnScreen(confirmAt);
        field.getLocationOnScreen(fieldAt);
        // The button's top must be at or below the field's bottom edge: for example, a field at y
        // 200 with height 120 needs the button at y 320 or lower.
        assertTrue(Screens.onScreen(confirm) && confirmAt[1] >= fieldAt[1] + field.getHeight());
        confirm.performClick();

        waitFor(() -> activity.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Address start = (Address) shadowOf(activity).getResultIntent().getSerializableExtra("start");
        // Street and number come from the thoroughfare and sub-thoroughfare of the geocoded
        // address.
        assertEquals("Unter den Linden", start.getStreetName());
        assertEquals("77", start.getStreetNumber());
    }

    @Test
    public void anAccurateLocationIsNotReportedUnavailableOnceTheSearchForItEnds() throws Exception {
        StandInApp.signUp();
        // the device knows where it is, to 5 m
        OrderJobsTest.locate();
        TestScheduler clock = new TestScheduler();
        // From here every computation-scheduler timer runs on clock, so time moves only when the
        // test advances it; the reset in finally gives later tests the real schedulers back.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            Address pickup = new Address("1", "Berlin", "Berlin", "10557", "Germany", "DE", "Europaplatz", null, null, null, null, null, null, 52.525084, 13.369402, null, null);
            // what a tap on the order screen's pickup opens
            AddressSelectionActivity activity = open(AddressSelectionActivity.Companion.createIntentForTargets(RuntimeEnvironment.getApplication(),
                    new RouteStop.DestinationStop(pickup), new RouteStop.DestinationStop(null), true, true));
            // Idling the main looper runs the work posted while the screen opened, before the
            // clock is moved.
            shadowOf(Looper.getMainLooper()).idle();

            // the minute the screen gives the device for an accurate fix goes by
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            // The advance fires the timers due within that minute, and idling again delivers their
            // results on the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            TextView destination = activity.findViewById(IdResources.destinationInput).findViewById(IdResources.placeholderText);
            // The destination placeholder stays empty, so no unavailable message was put there.
            assertEquals("", destination.getText().toString());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void destinationFromABookmarkIsHandedBackToTheOrderScreen() throws Exception {
        StandInApp.signUp();
        App app = (App) RuntimeEnvironment.getApplication();
        Bookmark home = new Bookmark();
        home.setLabel("Home");
        home.setStreetName("Bodestraße");
        home.setHouseNumber("5");
        home.setZip("10178");
        home.setLocality("Berlin");
        home.setLatitude(52.521183);
        home.setLongitude(13.3969);
        // blockingGet waits for the bookmark to be created before the screen opens.
        app.getApiService().createBookmark(home).blockingGet();
        Address pickup = new Address("1", "Berlin", "Berlin", "10557", "Germany", "DE", "Europaplatz", null, null, null, null, null, null, 52.525084, 13.369402, null, null);
        // what a tap on the order screen's destination opens: the destination field with its list
        AddressSelectionActivity activity = open(AddressSelectionActivity.Companion.createIntentForTargets(app,
                new RouteStop.DestinationStop(pickup), new RouteStop.DestinationStop(null), false, true));
        // the empty destination field is there to type in, with its hint
        EditText destinationField = activity.findViewById(IdResources.destinationInput).findViewById(IdResources.searchInput);
        assertTrue(Screens.onScreen(destinationField) && destinationField.hasFocus());
        assertEquals(activity.getString(R.string.address_selection_destination_hint), destinationField.getHint().toString());

        // The favourites shortcut starts BookmarksActivity for a result instead of choosing an
        // address itself.
        row(activity, activity.getString(R.string.favorites)).performClick();
        Intent bookmarksIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BookmarksActivity.class.getName(), bookmarksIntent.getComponent().getClassName());
        // the bookmarks screen gives back the bookmark picked there
        Bookmark picked = app.getApiService().getBookmarks(null).blockingFirst().get(0);
        // receiveResult hands the activity the result as if the bookmarks screen had finished,
        // with the bookmark under the "address" key.
        shadowOf(activity).receiveResult(bookmarksIntent, Activity.RESULT_OK, new Intent().putExtra("address", picked));

        waitFor(() -> activity.isFinishing() ? true : null);
        Intent result = shadowOf(activity).getResultIntent();
        // The pickup given when the screen opened is still returned under "start", next to the
        // chosen destination.
        assertEquals("Europaplatz", ((Address) result.getSerializableExtra("start")).getStreetName());
        Address destination = (Address) result.getSerializableExtra("destination");
        assertEquals("Bodestraße", destination.getStreetName());
        // The bookmark's label carries over to the destination address.
        assertEquals("Home", destination.getLabel());
    }
}
