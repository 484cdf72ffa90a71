/*
 * Drives the map drawer's menu screens end to end under Robolectric against the shared test
 * backend. Most tests sign a user up, seed the backend (a product through taxi(), orders through
 * placeOrder, bookmarks, help topics), open the map screen and call pick() to tap a drawer entry
 * and take the Intent it starts. open() then runs that Intent as a real activity taken through
 * setup. Helpers search the view tree depth-first by text, type or clickable ancestor, pop started
 * intents, and read private fields by reflection where the UI gives no hook. Assertions check both
 * what the screens show and what the backend recorded or stores.
 */
package eu.syrelio.features.menu;

import static eu.syrelio.StandInApp.map;
import static eu.syrelio.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import backend.StandInBackend;

import com.google.android.material.navigation.NavigationView;

import app.res.IdResources;

import eu.syrelio.App;
import eu.syrelio.R;
import eu.syrelio.Screens;
import eu.syrelio.StandInApp;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.user.PasswordOptions;
import eu.syrelio.api.model.user.User;
import eu.syrelio.features.dataprivacy.UrlLoadingActivity;
import eu.syrelio.features.login.password.set.SetPasswordActivity;
import eu.syrelio.features.login.signin.FormButton;
import eu.syrelio.features.login.signin.RegisterSignInActivity;
import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.maps.address.AddressSelectionActivity;
import eu.syrelio.features.menu.bookmarks.BookmarksActivity;
import eu.syrelio.features.menu.help.HelpActivity;
import eu.syrelio.features.menu.history.detail.HistoryDetailActivity;
import eu.syrelio.features.menu.history.list.HistoryListActivity;
import eu.syrelio.features.menu.history.preorder.PreOrderDetailActivity;
import eu.syrelio.features.migration.UpdateReceiver;
import eu.syrelio.features.settings.SettingsActivity;
import eu.syrelio.features.termslist.TermsListActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The map menu's screens, opened from the drawer of the map screen (on a phone it shows whole), against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class, qualifiers = "w411dp-h891dp-xhdpi")
public class MenuJobsTest {

    /** A product whose orders can be cancelled (with two reasons) and carry a help entry for "ride" topics. */
    private static void taxi() {
        // Product p1 carries two order options: a cancel option whose reasons are s1 (fixed) and
        // s2 (free text), and a help option whose filter, ride, is the one the help test's topics
        // use.
        StandInApp.backend().addProduct(map("id", "p1", "titel", "Taxi", "auftrag_optionen", Arrays.asList(
                map("typ", "Storno", "id", "cancel", "titel", "Cancel order", "storno_gruende", Arrays.asList(
                        map("id", "s1", "titel", "Plans changed", "freitext_eingabe", false),
                        map("id", "s2", "titel", "Something else", "freitext_eingabe", true))),
                map("typ", "Hilfe", "id", "help", "titel", "Help with this ride", "filter", "ride", "icon", ""))));
        // One rating criterion with a single negative reason, r1.
        StandInApp.backend().give("ratingCriteria", Arrays.asList(map("id", "c1", "titel", "Driver", "icon", "driver", "wert", 0,
                "negativ_gruende", Arrays.asList(map("id", "r1", "titel", "Late", "freitext_eingabe", false)))));
    }

    /** An order placed as the order screen sends it (POST orders); termin "dd.MM.yyyy HH:mm" makes it a pre-order. */
    private static String placeOrder(String userId, String street, String termin) throws Exception {
        StandInBackend backend = StandInApp.backend();
        // Posts directly to the orders endpoint with the user's token in MBAPPTOKEN, which is why
        // the order is then found among this user's stored orders.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "orders").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("MBAPPTOKEN", backend.tokenOf(userId));
        try (OutputStream out = c.getOutputStream()) {
            // The body always has the A-START address input. When termin is given, a second input
            // of type Termin is appended, so null produces a one-element array and a time produces
            // two elements.
            out.write(("{\"product_id\":\"p1\",\"eingaben\":[{\"id\":\"A-START\",\"typ\":\"Adresse\",\"wert\":"
                    + "{\"x\":13.40,\"y\":52.52,\"ort_name\":\"Berlin\",\"strasse_name\":\"" + street + "\",\"hausnummer_ecke\":\"1\"}}"
                    + (termin == null ? "" : ",{\"id\":\"T\",\"typ\":\"Termin\",\"wert\":\"" + termin + "\"}") + "]}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails here.
        assertEquals(200, c.getResponseCode());
        // One user may have several stored orders, so the new one is found by the street inside
        // its stored abfahrt_adresse rather than by position; streets used within one test must
        // differ.
        List<Map<String, Object>> orders = backend.stored(userId, "orders");
        for (Map<String, Object> order : orders) {
            if (String.valueOf(order.get("abfahrt_adresse")).contains(street)) return order.get("id").toString();
        }
        // No stored order matched, so the test fails and the message names the street.
        throw new AssertionError(street);
    }

    /** An appointment a minute from now ("dd.MM.yyyy HH:mm"): the history lists pre-orders month by month too. */
    private static String soon() {
        // One minute ahead keeps the appointment in the future at the moment the order is posted,
        // in the dd.MM.yyyy HH:mm form placeOrder sends.
        return java.time.LocalDateTime.now().plusMinutes(1).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"));
    }

    /** The map screen of the signed-up user, as the app starts. */
    private static MapsActivity mapScreen(String userId) throws InterruptedException {
        // StandInApp.userMap finds the user's map fragment, and its activity is the map screen.
        return (MapsActivity) StandInApp.userMap(userId).requireActivity();
    }

    /** Opens the drawer (the toolbar's menu button), taps the entry and answers the screen it starts. */
    private static Intent pick(MapsActivity activity, int menuId) throws InterruptedException {
        NavigationView drawer = activity.findViewById(R.id.navigationView);
        // The first shown ImageButton inside the toolbar is taken as the menu button and tapped to
        // open the drawer.
        ofType(activity.findViewById(R.id.toolbar), android.widget.ImageButton.class).performClick();
        // the drawer slides in as the screen draws its frames
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        View entry = waitFor(() -> {
            activity.getWindow().getDecorView().draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // The entry is searched for by the title of the menu item with this id, which is the
            // text the drawer displays; the isShown check in withText keeps it from matching
            // before the drawer is visible.
            return withText(drawer, drawer.getMenu().findItem(menuId).getTitle().toString());
        });
        // The matched text view may not be clickable itself, so the nearest clickable ancestor
        // takes the tap.
        clickable(entry).performClick();
        // Unlike started(), this takes whatever intent comes first, so the entry must start the
        // expected screen directly; open() asserts the target class.
        return waitFor(() -> shadowOf(activity).getNextStartedActivity());
    }

    /** The screen of this class the activity started (others it started, e.g. a permission request, are passed over). */
    private static Intent started(Activity activity, Class<?> screen) throws InterruptedException {
        return waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so skipped intents are gone
            // for any later lookup; they are printed to make a failure easier to read.
            for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
                System.out.println("started too: " + next);
            }
            // Null means the screen has not been started yet, and the wait asks again.
            return null;
        });
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails if the intent targets a different screen; otherwise the activity is built and
        // taken through setup() to the resumed state.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View withText(View root, String text) {
        // Substring match on shown text, unlike an exact match, so a street name finds a row that
        // reads street plus house number. Search is depth-first and the first hit wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View shown(Activity a, String text) throws InterruptedException {
        // Waits until a shown view containing the text appears anywhere in the activity's window.
        return waitFor(() -> withText(a.getWindow().getDecorView(), text));
    }

    private static <T extends View> T ofType(View root, Class<T> type) {
        // Depth-first with the root included; only shown views count.
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = ofType(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list of the history's tab for this state. */
    private static View tab(HistoryListActivity history, eu.syrelio.features.main.map.OrderState state) throws InterruptedException {
        // Each tab fragment carries its state's ordinal in the state argument. The default of -1
        // never equals an ordinal, so fragments without that argument are skipped. A fragment also
        // counts only once it has a view.
        return waitFor(() -> history.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getInt("state", -1) == state.ordinal() && f.getView() != null)
                .map(Fragment::getView).findFirst().orElse(null));
    }

    /** The view with this id in the nearest ancestor (a list row) of the given view that holds one. */
    private static View inRow(View view, int id) {
        while (view.findViewById(id) == null) view = (View) view.getParent();
        // The view itself or one of its ancestors must hold the id, otherwise the climb runs past
        // the top of the tree.
        return view.findViewById(id);
    }

    /**
     * Picks an entry of the bookmark row's menu (an androidx PopupMenu, which Robolectric doesn't track): the entry
     * of the same menu resource goes to the listener the screen gave the menu.
     */
    private static void pickFromRowMenu(BookmarksActivity activity, int itemId) throws Exception {
        // Idles first so the fragment and its listener exist, then reads BookmarksFragment's
        // private menuItemListener field by reflection.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment screen = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof eu.syrelio.features.menu.bookmarks.BookmarksFragment).findFirst().get();
        java.lang.reflect.Field field = screen.getClass().getDeclaredField("menuItemListener");
        field.setAccessible(true);
        androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener listener = (androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener) field.get(screen);
        // A framework PopupMenu is built only to inflate bookmark_popup and obtain a MenuItem with
        // the wanted id; it is never shown.
        PopupMenu menu = new PopupMenu(activity, activity.getWindow().getDecorView());
        menu.inflate(R.menu.bookmark_popup);
        // Calls the screen's listener as if the user had chosen that entry, then idles so the work
        // it posts runs.
        listener.onMenuItemClick(menu.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object field(Class<?> type, String name, Object of) throws Exception {
        // getDeclaredField only looks at fields declared on this exact class, so type must be the
        // declaring class, not a subclass of it.
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }

    /** The first ancestor of the view (or itself) that is clickable. */
    private static View clickable(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        return view;
    }

    private static List<String> texts(Activity a) {
        return Screens.visibleTexts(a.getWindow().getDecorView());
    }

    /** The dialog fragment on screen, or null. */
    private static DialogFragment shownDialog(FragmentActivity activity) {
        // Returns the first DialogFragment in the manager's list whose dialog exists and is
        // showing, so a dismissed one is passed over.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return (DialogFragment) f;
        }
        return null;
    }

    /** The list of the dialog fragment on screen. */
    private static ListView dialogList(FragmentActivity activity) throws InterruptedException {
        // Null until a dialog is showing and its window holds a shown ListView.
        return waitFor(() -> {
            DialogFragment dialog = shownDialog(activity);
            return dialog == null ? null : ofType(dialog.requireDialog().getWindow().getDecorView(), ListView.class);
        });
    }

    private static boolean requested(String method, String path) {
        // Compares method and path exactly; paths have no leading slash, as in orders/ followed by
        // the id.
        return StandInApp.backend().requests().stream().anyMatch(r -> r.method.equals(method) && r.path.equals(path));
    }

    /** The history from the menu, done orders and pre-orders in their own tabs. */
    @Test
    public void historyShowsDoneOrdersAndPreOrdersInTheirTabs() throws Exception {
        String userId = StandInApp.signUpWithLogin();
        taxi();
        // The first order is set to the finished state; the second, timed a minute ahead, is a
        // pre-order.
        StandInApp.backend().setOrderState(placeOrder(userId, "Unter den Linden", null), "ERLEDIGT");
        placeOrder(userId, "Karl-Marx-Allee", soon());
        MapsActivity map = mapScreen(userId);

        HistoryListActivity history = open(HistoryListActivity.class, pick(map, R.id.menuOrderHistory));
        // the screen is titled by its entry in the drawer, not by the app's name
        assertEquals(map.getString(R.string.drawer_order_history), history.getSupportActionBar().getTitle());
        // The done tab is the fragment whose state argument is the ordinal of OrderState.DONE.
        View done = tab(history, eu.syrelio.features.main.map.OrderState.DONE);
        waitFor(() -> withText(done, "Unter den Linden"));
        // the day's header, drawn above its rides: the date beside the day's total, off the screen's edge
        androidx.recyclerview.widget.RecyclerView list = ofType(done, androidx.recyclerview.widget.RecyclerView.class);
        // Drawing the list onto a bitmap of its own size makes the item decoration lay out its
        // sticky header, whose views are read next.
        list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(list.getWidth(), list.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        // Reaches the header binding through two private fields: the decoration's callbacks, then
        // the binding they hold.
        app.binding.TextPairBinding2 header = (app.binding.TextPairBinding2) field(decoration.BindingHeaderCallbacks.class, "binding",
                field(decoration.StickyHeaderDecoration.class, "callbacks", list.getItemDecorationAt(0)));
        // The subtitle has text and starts to the right of the left edge, and it shares the
        // title's top, so the two sit on one line side by side.
        assertTrue(header.subtitleText.getText().length() > 0 && header.subtitleText.getLeft() > 0);
        assertEquals(header.subtitleText.getTop(), header.titleText.getTop());

        // Switches tabs by tapping the tab labelled Pre-orders.
        clickable(shown(history, "Pre-orders")).performClick();
        View preOrders = tab(history, eu.syrelio.features.main.map.OrderState.PRE_ORDER);
        waitFor(() -> withText(preOrders, "Karl-Marx-Allee"));
        // Each order appears only in its own tab: neither street shows in the other tab.
        assertNull(withText(done, "Karl-Marx-Allee"));
        assertNull(withText(preOrders, "Unter den Linden"));
    }

    /** With history password protection on, the password is asked first; a wrong one is refused, the right one shows the history. */
    @Test
    public void aProtectedHistoryAsksForThePasswordAndRefusesAWrongOne() throws Exception {
        UserData login = new UserData();
        login.setFirstName("Erika");
        login.setEmail("erika@example.org");
        login.setPassword("secret1");
        login.setPasswordOptions(new PasswordOptions(false, true));
        // This user's password is secret1, the value the second attempt below gives.
        String userId = StandInApp.signUp(login);
        taxi();
        StandInApp.backend().setOrderState(placeOrder(userId, "Unter den Linden", null), "ERLEDIGT");
        HistoryListActivity history = open(HistoryListActivity.class, pick(mapScreen(userId), R.id.menuOrderHistory));

        // The prompt is the latest dialog once it is an AlertDialog and showing.
        AlertDialog prompt = waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        EditText password = prompt.findViewById(R.id.editText);
        password.setText("guess");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A wrong password sets an error on the field, which must be the passwordInvalid text,
        // while the prompt stays open.
        waitFor(() -> password.getError() != null);
        assertEquals(history.getString(R.string.passwordInvalid), String.valueOf(password.getError()));
        assertTrue(prompt.isShowing());
        // A pager without an adapter means the history has not been loaded behind the prompt.
        assertNull(((ViewPager) history.findViewById(R.id.pager)).getAdapter());

        password.setText("secret1");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !prompt.isShowing());
        View done = tab(history, eu.syrelio.features.main.map.OrderState.DONE);
        waitFor(() -> withText(done, "Unter den Linden"));
        // Across the whole test exactly two requests went to auth/fms, which matches the two
        // password attempts made.
        assertEquals(2, StandInApp.backend().requests().stream().filter(r -> r.path.equals("auth/fms")).count());
        // The wrong attempt did not end the session.
        assertTrue(App.getInstance().userSessionManager.isLoggedIn());
    }

    /** A past order opens with its details and is deleted from the history. */
    @Test
    public void aPastOrderShowsItsDetailsAndIsDeleted() throws Exception {
        String userId = StandInApp.signUpWithLogin();
        taxi();
        String orderId = placeOrder(userId, "Unter den Linden", null);
        StandInApp.backend().setOrderState(orderId, "ERLEDIGT");
        HistoryListActivity history = open(HistoryListActivity.class, pick(mapScreen(userId), R.id.menuOrderHistory));
        // Tapping the row's card footer starts the detail screen.
        inRow(shown(history, "Unter den Linden"), IdResources.cardFooterRow).performClick();

        HistoryDetailActivity detail = open(HistoryDetailActivity.class, started(history, HistoryDetailActivity.class));
        shown(detail, "Unter den Linden");
        // Both the street and the Driver label must be shown before the delete.
        shown(detail, "Driver");

        // Delete from the options menu asks for confirmation, and the positive button confirms it.
        shadowOf(detail).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The outcome is checked on both sides: the screen's result code, and the backend, which
        // must have recorded the DELETE and no longer store the order.
        waitFor(detail::isFinishing);
        assertEquals(-11, shadowOf(detail).getResultCode());
        assertTrue(requested("DELETE", "orders/" + orderId));
        assertTrue(StandInApp.backend().stored(userId, "orders").stream().noneMatch(o -> orderId.equals(o.get("id"))));
    }

    /** A past order handed to the detail screen whole (not by its id) shows its details, its pickup on the map. */
    @Test
    public void aPastOrderHandedOverWholeShowsItsDetails() throws Exception {
        String userId = StandInApp.signUpWithLogin();
        taxi();
        String orderId = placeOrder(userId, "Unter den Linden", null);
        StandInApp.backend().setOrderState(orderId, "ERLEDIGT");
        // Fetches the Order model through the app's API service and blocks for its first item, so
        // the detail screen receives a whole object in EXTRA_ORDER instead of an id.
        eu.syrelio.api.model.Order order = ((App) RuntimeEnvironment.getApplication()).getApiService().getOrder(orderId, null).blockingFirst();

        HistoryDetailActivity detail = open(HistoryDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryDetailActivity.class).putExtra("EXTRA_ORDER", order));
        shown(detail, "Unter den Linden");
        // A one-element array lets the asynchronous map callback pass the map out of the lambda.
        com.google.android.gms.maps.GoogleMap[] map = new com.google.android.gms.maps.GoogleMap[1];
        ((com.google.android.gms.maps.MapView) ((ViewGroup) detail.findViewById(R.id.mapView)).getChildAt(0)).getMapAsync(m -> map[0] = m);
        // Waits until the camera is centred on the pickup: latitude within 1e-4 of 52.52, the y
        // coordinate that placeOrder sent.
        waitFor(() -> map[0] != null && Math.abs(map[0].getCameraPosition().target.latitude - 52.52) < 1e-4);
    }

    /** A past ride's driver made a favourite as its detail screen is closed: the backend's late answer reaches no closed screen. */
    @Test
    public void aDriverMadeAFavouriteAsTheRidesDetailClosesDoesNotReachTheClosedScreen() throws Exception {
        String userId = StandInApp.signUpWithLogin();
        taxi();
        String orderId = placeOrder(userId, "Unter den Linden", null);
        StandInApp.backend().setOrderState(orderId, "ERLEDIGT");
        HistoryListActivity history = open(HistoryListActivity.class, pick(mapScreen(userId), R.id.menuOrderHistory));
        inRow(shown(history, "Unter den Linden"), IdResources.cardFooterRow).performClick();
        org.robolectric.android.controller.ActivityController<HistoryDetailActivity> detail =
                Robolectric.buildActivity(HistoryDetailActivity.class, started(history, HistoryDetailActivity.class)).setup();
        // Waits until the status icon, which works as the favourite star, is shown.
        waitFor(() -> detail.get().findViewById(IdResources.statusIconId).isShown()).booleanValue();
        detail.get().findViewById(IdResources.statusIconId).performClick();
        // The label dialog that the star opens.
        AlertDialog name = waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null);

        // on a device an exception no one catches ends the app
        Thread.UncaughtExceptionHandler crash = Thread.currentThread().getUncaughtExceptionHandler();
        // Replaces the handler so that an uncaught exception on this thread fails the test as an
        // AssertionError; the previous handler is restored in finally.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> { throw new AssertionError(e); });
        try {
            // the backend answers once the screen is closed
            synchronized (StandInApp.backend()) {
                name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                // The screen is closed only after the PUT has been seen, so its answer has to
                // arrive at a screen that is already gone.
                waitFor(() -> requested("PUT", "orders/" + orderId));
                detail.get().onBackPressed();
                // Takes the activity through pause, stop and destroy by hand after the back press.
                detail.pause().stop().destroy();
            }
            // Once the lock is released the backend stores the driver; the extra second gives any
            // late callback time to run, and to crash, before the test ends.
            waitFor(() -> !StandInApp.backend().stored(userId, "drivers").isEmpty());
            long answered = System.currentTimeMillis();
            waitFor(() -> System.currentTimeMillis() - answered > 1000);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(crash);
        }
    }

    /** A pre-order opens from its tab and is cancelled with a reason. */
    @Test
    public void aPreOrderIsCancelledWithAReason() throws Exception {
        String userId = StandInApp.signUpWithLogin();
        taxi();
        String orderId = placeOrder(userId, "Karl-Marx-Allee", soon());
        HistoryListActivity history = open(HistoryListActivity.class, pick(mapScreen(userId), R.id.menuOrderHistory));
        ((ViewPager) history.findViewById(R.id.pager)).setCurrentItem(1);
        inRow(shown(history, "Karl-Marx-Allee"), IdResources.cardFooterRow).performClick();

        PreOrderDetailActivity preOrder = open(PreOrderDetailActivity.class, started(history, PreOrderDetailActivity.class));
        shown(preOrder, "Karl-Marx-Allee");
        // The first map button opens the cancel dialog, whose list holds the product's cancel
        // reasons.
        preOrder.findViewById(IdResources.mapFirstButton).performClick();
        ListView reasons = dialogList(preOrder);
        // Position 0 is the first reason, s1, which takes no free text.
        reasons.performItemClick(null, 0, 0);

        waitFor(preOrder::isFinishing);
        assertEquals(-11, shadowOf(preOrder).getResultCode());
        // The stored order now has status STORNO and its storno value names s1; the screen ends
        // with the same -11 result code as the delete.
        assertEquals("STORNO", StandInApp.backend().stored(userId, "orders").get(0).get("status_nummer"));
        assertTrue(String.valueOf(StandInApp.backend().stored(userId, "orders").get(0).get("storno")).contains("s1"));
    }

    /** A past ride's detail names its values and buttons, under a toolbar that goes back and a map with height. */
    @Test
    public void aPastRidesDetailIsLabelledUnderItsToolbarAndMap() throws Exception {
        String userId = StandInApp.signUpWithLogin();
        taxi();
        StandInApp.backend().setOrderState(placeOrder(userId, "Unter den Linden", null), "ERLEDIGT");
        // the ride's bill, as the dispatch centre puts it on the ride
        StandInApp.backend().stored(userId, "orders").get(0).putAll(map("waehrung", "EUR", "mehrwertsteuerliste", Arrays.asList(map("betrag", 3.43, "mwst_satz", 19.0))));
        HistoryListActivity history = open(HistoryListActivity.class, pick(mapScreen(userId), R.id.menuOrderHistory));
        inRow(shown(history, "Unter den Linden"), IdResources.cardFooterRow).performClick();
        HistoryDetailActivity detail = open(HistoryDetailActivity.class, started(history, HistoryDetailActivity.class));
        shown(detail, "Unter den Linden");

        assertTrue(texts(detail).contains("VAT 19%"));
        // The pickup, driver and help labels are compared against the app's own string resources.
        assertTrue(texts(detail).containsAll(Arrays.asList(detail.getString(R.string.history_detail_pickup),
                detail.getString(R.string.history_detail_driver), detail.getString(R.string.history_detail_help))));
        // The toolbar title starts with the order-number label.
        assertTrue(String.valueOf(detail.getSupportActionBar().getTitle()).startsWith(detail.getString(R.string.order_number_label)));
        // The map must be on screen and laid out with a height above zero.
        assertTrue(Screens.onScreen(detail.findViewById(R.id.mapView)) && detail.findViewById(R.id.mapView).getHeight() > 0);
        // The toolbar's home item finishes the screen.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    /** A pre-order's detail names its pickup and destination; its time's row shows the time and the sign that clears it. */
    @Test
    public void aPreOrdersDetailNamesItsPickupAndDestination() throws Exception {
        String userId = StandInApp.signUpWithLogin();
        // This product's only option is a Date option T: its value is soon() with :00 seconds
        // appended, in 15-minute steps with a 30-minute minimum, and it is not required.
        StandInApp.backend().addProduct(map("id", "p1", "titel", "Taxi", "auftrag_optionen", Arrays.asList(map("typ", "Date", "id", "T",
                "titel", "Pickup time", "adress_art", "A", "wert", soon() + ":00", "minuten_schritte", 15, "min_minuten", 30, "pflicht", false, "icon", null))));
        // The pre-order's Termin input uses id T, the same id as the product's option.
        placeOrder(userId, "Karl-Marx-Allee", soon());
        HistoryListActivity history = open(HistoryListActivity.class, pick(mapScreen(userId), R.id.menuOrderHistory));
        ((ViewPager) history.findViewById(R.id.pager)).setCurrentItem(1);
        inRow(shown(history, "Karl-Marx-Allee"), IdResources.cardFooterRow).performClick();
        PreOrderDetailActivity preOrder = open(PreOrderDetailActivity.class, started(history, PreOrderDetailActivity.class));

        shown(preOrder, "Karl-Marx-Allee");
        assertTrue(texts(preOrder).containsAll(Arrays.asList(preOrder.getString(R.string.history_detail_pickup),
                preOrder.getString(R.string.history_detail_destination))));
        // In the Pickup time row, the view with id R.id.title is the ImageButton that clears the
        // time; it must be on screen and have a drawable.
        android.widget.ImageButton clear = (android.widget.ImageButton) inRow(shown(preOrder, "Pickup time"), R.id.title);
        assertTrue(Screens.onScreen(clear) && clear.getDrawable() != null);
    }

    /** A bookmark is added through the address selection, labelled in the "other" category, re-categorised and deleted. */
    @Test
    public void aBookmarkIsAddedLabelledCategorisedAndDeleted() throws Exception {
        String userId = StandInApp.signUpWithLogin();
        // Two backend categories; the dialog later lists Other after them as a third entry.
        StandInApp.backend().give("bookmarkCategories", Arrays.asList(map("id", "home", "name", "Home"), map("id", "work", "name", "Work")));
        BookmarksActivity bookmarks = open(BookmarksActivity.class, pick(mapScreen(userId), R.id.menuFavorites));
        // Waits until the bookmarks screen holds any fragment.
        waitFor(() -> bookmarks.getSupportFragmentManager().getFragments().isEmpty() ? null : true);

        shadowOf(bookmarks).clickMenuItem(R.id.actionAdd);
        // The add action starts the address selection.
        Intent selection = waitFor(() -> shadowOf(bookmarks).getNextStartedActivity());
        // the address screen opens on the map with the address field above; typed into, the field lists what it finds
        AddressSelectionActivity picker = open(AddressSelectionActivity.class, selection);
        assertTrue(Screens.onScreen(picker.findViewById(IdResources.confirmButton)));
        // The search field sits inside the pickup input.
        EditText field = picker.findViewById(IdResources.pickupInput).findViewById(IdResources.searchInput);
        assertTrue(Screens.onScreen(field));
        field.requestFocus();
        field.setText("Hauptbahnhof");
        View hit = shown(picker, "Berlin Hauptbahnhof");
        while (!hit.hasOnClickListeners()) hit = (View) hit.getParent();
        hit.performClick();
        waitFor(() -> picker.isFinishing() ? true : null);
        // The picker's result is passed to the bookmarks screen by hand, with RESULT_OK.
        shadowOf(bookmarks).receiveResult(selection, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // the categories: the backend's and "Other", which asks for a label
        ListView categories = dialogList(bookmarks);
        // Three entries: Home and Work from the backend, then Other at position 2.
        assertEquals(3, categories.getAdapter().getCount());
        categories.performItemClick(null, 2, 2);
        // Choosing Other opens a label dialog tagged dialog_bookmark_label; the lambda yields null
        // until that fragment has a dialog.
        AlertDialog label = (AlertDialog) waitFor(() -> {
            Fragment f = bookmarks.getSupportFragmentManager().findFragmentByTag("dialog_bookmark_label");
            return f == null ? null : ((DialogFragment) f).getDialog();
        });
        ((EditText) label.findViewById(R.id.editText)).setText("Gym");
        label.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The bookmark is saved with the label and with category id 0, which is what choosing
        // Other stores here.
        waitFor(() -> StandInApp.backend().stored(userId, "bookmarks").stream().anyMatch(b -> "Gym".equals(b.get("label")) && "0".equals(b.get("kategorie_id"))));

        // its menu (the row's button): another category, then delete
        inRow(shown(bookmarks, "Gym"), IdResources.closeButton).performClick();
        pickFromRowMenu(bookmarks, R.id.actionCategory);
        // Position 1 is Work, so the stored category becomes work.
        dialogList(bookmarks).performItemClick(null, 1, 1);
        waitFor(() -> StandInApp.backend().stored(userId, "bookmarks").stream().anyMatch(b -> "work".equals(b.get("kategorie_id"))));

        // The row now shows its category name, Work, which is how it is found for the delete.
        inRow(shown(bookmarks, "Work"), IdResources.closeButton).performClick();
        pickFromRowMenu(bookmarks, R.id.actionDelete);
        waitFor(() -> StandInApp.backend().stored(userId, "bookmarks").isEmpty());
    }

    /** A favourite's row shows its address with its town and its More button, which deletes it; the list then says it is empty. */
    @Test
    public void aFavouriteIsDeletedThroughItsMoreButtonAndTheEmptyListSaysSo() throws Exception {
        String userId = StandInApp.signUpWithLogin();
        eu.syrelio.api.model.Bookmark home = new eu.syrelio.api.model.Bookmark();
        home.setLabel("Home");
        home.setStreetName("Pariser Platz");
        home.setHouseNumber("5");
        home.setLocality("Berlin");
        // Category id 0 is the same id that the label flow above stores for Other.
        home.setCategoryID("0");
        ((App) RuntimeEnvironment.getApplication()).getApiService().createBookmark(home).blockingGet();
        BookmarksActivity bookmarks = open(BookmarksActivity.class, pick(mapScreen(userId), R.id.menuFavorites));

        // The row text joins street, house number and town; its close-button view is the More
        // button.
        View more = inRow(shown(bookmarks, "Pariser Platz 5 Berlin"), IdResources.closeButton);
        assertTrue(Screens.onScreen(more));
        assertEquals("More", more.getContentDescription());
        more.performClick();
        pickFromRowMenu(bookmarks, R.id.actionDelete);
        // After the delete the list shows its empty text, and the backend then holds no bookmark.
        assertTrue(Screens.onScreen(shown(bookmarks, "No favourite addresses yet")));
        waitFor(() -> StandInApp.backend().stored(userId, "bookmarks").isEmpty());
    }

    /** A past ride's help button opens the help topics of its filter; a topic opens its article. */
    @Test
    public void helpTopicsOfTheOrdersFilterOpenTheirArticle() throws Exception {
        String userId = StandInApp.signUpWithLogin();
        taxi();
        String base = StandInApp.backend().baseUrl();
        // Three topics: two with filter ride, the filter of taxi()'s help option, and one with
        // filter account.
        StandInApp.backend().give("helps", Arrays.asList(
                map("titel", "Lost property", "url", base + "help/lost", "filter", "ride"),
                map("titel", "Waiting time", "url", base + "help/waiting", "filter", "ride"),
                map("titel", "Deleting the account", "url", base + "help/account", "filter", "account")));
        StandInApp.backend().setOrderState(placeOrder(userId, "Unter den Linden", null), "ERLEDIGT");
        HistoryListActivity history = open(HistoryListActivity.class, pick(mapScreen(userId), R.id.menuOrderHistory));
        inRow(shown(history, "Unter den Linden"), IdResources.cardFooterRow).performClick();
        HistoryDetailActivity detail = open(HistoryDetailActivity.class, started(history, HistoryDetailActivity.class));

        // Waits until the detail's second button, the help button, is shown.
        waitFor(() -> detail.findViewById(IdResources.secondButtonId).isShown()).booleanValue();
        detail.findViewById(IdResources.secondButtonId).performClick();
        HelpActivity help = open(HelpActivity.class, started(detail, HelpActivity.class));
        shown(help, "Lost property");
        shown(help, "Waiting time");
        // The topic with the account filter is left out.
        assertNull(withText(help.getWindow().getDecorView(), "Deleting the account"));

        clickable(shown(help, "Waiting time")).performClick();
        // Tapping a topic starts UrlLoadingActivity with the topic's url as an extra.
        Intent article = waitFor(() -> shadowOf(help).getNextStartedActivity());
        assertEquals(UrlLoadingActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(base + "help/waiting", article.getStringExtra("url"));
    }

    /** Terms and privacy from the menu, each opening its page from the branding. */
    @Test
    public void termsAndPrivacyOpenTheirPages() throws Exception {
        String userId = StandInApp.signUpWithLogin();
        MapsActivity map = mapScreen(userId);

        TermsListActivity terms = open(TermsListActivity.class, pick(map, R.id.menuTerms));
        // Tapping the terms entry starts the page viewer with the terms url.
        clickable(shown(terms, "Terms of service")).performClick();
        Intent page = waitFor(() -> shadowOf(terms).getNextStartedActivity());
        assertEquals(UrlLoadingActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.syrelio.eu/agb", page.getStringExtra("url"));

        // The privacy entry starts the page viewer directly, with no list in between.
        Intent privacy = pick(map, R.id.menuPrivacy);
        assertEquals(UrlLoadingActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://www.syrelio.eu/datenschutz", privacy.getStringExtra("url"));
        UrlLoadingActivity shownPage = open(UrlLoadingActivity.class, privacy);
        // The viewer's title is the privacy_policy string.
        assertEquals(shownPage.getString(R.string.privacy_policy), String.valueOf(shownPage.getTitle()));
    }

    /** The drawer's News entry opens the help topics. */
    @Test
    public void newsFromTheMenuOpensTheHelpTopics() throws Exception {
        String userId = StandInApp.signUpWithLogin();
        String base = StandInApp.backend().baseUrl();
        StandInApp.backend().give("helps", Arrays.asList(map("titel", "Lost property", "url", base + "help/lost", "filter", "ride"),
                map("titel", "Deleting the account", "url", base + "help/account", "filter", "account")));
        // News opens HelpActivity listing both topics, whatever their filter.
        HelpActivity help = open(HelpActivity.class, pick(mapScreen(userId), R.id.menuNews));
        shown(help, "Lost property");
        shown(help, "Deleting the account");
    }

    /** After an app update the stored login of the old version is carried over (the update screen: StartJobsTest). */
    @Test
    public void anUpdateCarriesTheOldLoginOver() throws Exception {
        // the old version kept its login (token and user) in the default preferences
        App app = (App) RuntimeEnvironment.getApplication();
        // The test starts logged out, so a login afterwards can only come from the carried-over
        // preferences.
        assertFalse(app.userSessionManager.isLoggedIn());
        // commit() writes synchronously, so the values are in place before the receiver runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_app_token", "old-token")
                .putString("prefs_user_object", "{\"id\":\"old-user\",\"vorname\":\"Erika\"}")
                .commit();

        // The package-replaced broadcast is delivered by calling the receiver directly.
        new UpdateReceiver().onReceive(app, new Intent("android.intent.action.MY_PACKAGE_REPLACED"));
        assertTrue(app.userSessionManager.isLoggedIn());
        // The user id comes from the id field of the stored user JSON.
        assertEquals("old-user", app.userSessionManager.requireCurrent().userId());
    }

    /** "Personal data" of an account with no name and phone completes that account (no second one). */
    @Test
    public void personalDataGivesTheCurrentAccountItsNameAndPhone() throws Exception {
        // Signs up without a name or phone number.
        String userId = StandInApp.signUp();
        // The calling codes the backend offers.
        StandInApp.backend().give("dialingCodes", Arrays.asList(map("code", "+43", "iso", "AT", "state", "Austria"),
                map("code", "+1", "iso", "US", "state", "United States")));
        RegisterSignInActivity form = open(RegisterSignInActivity.class, pick(mapScreen(userId), R.id.menuPersonalData));
        // first and last name, phone, e-mail and password, as the form lays them out
        ((EditText) form.findViewById(R.id.passwordInput)).setText("Anna");
        ((EditText) form.findViewById(R.id.nameInput)).setText("Berger");
        ((EditText) form.findViewById(R.id.addressInput)).setText("6601234567");
        ((EditText) form.findViewById(R.id.codeInput)).setText("anna@example.org");
        ((EditText) form.findViewById(R.id.dateInput)).setText("secret1");
        form.findViewById(R.id.notificationSwitch).performClick();
        // Submits only once the form button reports its input as valid.
        waitFor(() -> ((FormButton) form.findViewById(R.id.submitButton)).isValid());
        form.findViewById(R.id.submitButton).performClick();

        waitFor(form::isFinishing);
        // Still one account, with the same user id: the existing account was completed rather than
        // a second one created.
        assertEquals(1, StandInApp.backend().accountCount());
        User user = App.getInstance().userSessionManager.requireCurrent().userStore().getCurrentResult().getValue();
        assertEquals(userId, App.getInstance().userSessionManager.requireCurrent().userId());
        assertEquals("Anna", user.getFirstName());
        assertEquals("6601234567", user.getUserPhoneNumber().getNumber());
    }

    /** The imprint opens its page from the shipped branding, from the menu and from the terms list. */
    @Test
    public void theImprintOpensItsPage() throws Exception {
        MapsActivity map = mapScreen(StandInApp.signUpWithLogin());
        // The imprint entry starts the page viewer directly.
        Intent imprint = pick(map, R.id.menuImprint);
        assertEquals(UrlLoadingActivity.class.getName(), imprint.getComponent().getClassName());
        assertEquals("https://www.syrelio.eu/impressum", imprint.getStringExtra("url"));

        TermsListActivity terms = open(TermsListActivity.class, pick(map, R.id.menuTerms));
        // The terms list's footer starts the same imprint page.
        terms.findViewById(R.id.footerLayoutId).performClick();
        assertEquals("https://www.syrelio.eu/impressum", waitFor(() -> shadowOf(terms).getNextStartedActivity()).getStringExtra("url"));
    }

    /** The pre-order tab lists the coming pre-orders, those of a later month too. */
    @Test
    public void thePreOrderTabListsPreOrdersOfLaterMonths() throws Exception {
        String userId = StandInApp.signUpWithLogin();
        taxi();
        placeOrder(userId, "Karl-Marx-Allee", soon());
        // Two months ahead puts this pre-order in a later month than the first one.
        placeOrder(userId, "Frankfurter Allee", java.time.LocalDateTime.now().plusMonths(2)
                .format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")));
        HistoryListActivity history = open(HistoryListActivity.class, pick(mapScreen(userId), R.id.menuOrderHistory));
        ((ViewPager) history.findViewById(R.id.pager)).setCurrentItem(1);
        View preOrders = tab(history, eu.syrelio.features.main.map.OrderState.PRE_ORDER);
        waitFor(() -> withText(preOrders, "Frankfurter Allee"));
        waitFor(() -> withText(preOrders, "Karl-Marx-Allee"));
    }

    /** Changing the password from the settings asks the current one first, refuses a wrong one and hands the right one on. */
    @Test
    public void thePasswordIsChangedAfterTheCurrentOneIsGiven() throws Exception {
        String userId = StandInApp.signUpWithLogin();
        SettingsActivity settings = open(SettingsActivity.class, pick(mapScreen(userId), R.id.menuSettings));
        // Waits for the current user's data and idles the looper before the tap, so the user is
        // loaded when the settings screen acts.
        waitFor(() -> App.getInstance().userSessionManager.requireCurrent().userStore().getCurrentResult().getValue());
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.btPassword).performClick();

        AlertDialog prompt = waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        EditText current = prompt.findViewById(R.id.editText);
        current.setText("guess");
        // A wrong current password sets an error on the field, keeps the prompt open and starts no
        // screen.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> current.getError() != null);
        assertTrue(prompt.isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());

        current.setText("secret1");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The right password starts SetPasswordActivity.
        SetPasswordActivity screen = open(SetPasswordActivity.class, started(settings, SetPasswordActivity.class));
        ((EditText) screen.findViewById(R.id.firstEditText)).setText("secret2");
        ((EditText) screen.findViewById(R.id.secondEditText)).setText("secret2");
        shadowOf(screen).clickMenuItem(R.id.actionSave);
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The PUT to users/me carries the old password under altes_passwort together with the new
        // password.
        assertTrue(StandInApp.backend().requests().stream().anyMatch(r -> r.method.equals("PUT") && r.path.equals("users/me")
                && r.body.contains("\"altes_passwort\":\"secret1\"") && r.body.contains("secret2")));
    }

    /** A password change the backend refuses (here the current password given is wrong) shows the backend's reason. */
    @Test
    public void aRefusedPasswordChangeSaysWhy() throws Exception {
        String userId = StandInApp.signUpWithLogin();
        MapsActivity map = mapScreen(userId);
        waitFor(() -> App.getInstance().userSessionManager.requireCurrent().userStore().getCurrentResult().getValue());
        // Opens SetPasswordActivity directly with a current password other than secret1, the one
        // the test above accepts.
        SetPasswordActivity screen = open(SetPasswordActivity.class, SetPasswordActivity.createIntent(map, "secret9"));
        ((EditText) screen.findViewById(R.id.firstEditText)).setText("secret2");
        ((EditText) screen.findViewById(R.id.secondEditText)).setText("secret2");
        shadowOf(screen).clickMenuItem(R.id.actionSave);
        // Waits for a showing dialog whose visible texts include the backend's reason.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && Screens.visibleTexts(d.getWindow().getDecorView()).contains("Password is wrong")));
        // The screen stays open after the refusal.
        assertFalse(screen.isFinishing());
    }

    /** The profile from the drawer, titled as such (once), shows the stored phone number with its calling code. */
    @Test
    public void theProfileShowsThePhoneNumberWithItsCallingCode() throws Exception {
        UserData login = new UserData();
        login.setFirstName("Erika");
        // The calling code and the number are stored separately.
        login.setUserPhoneNumber(new eu.syrelio.api.model.user.UserPhoneNumber("+43", "6601234567"));
        String userId = StandInApp.signUp(login);
        eu.syrelio.features.profile.overview.ProfileActivity profile = open(eu.syrelio.features.profile.overview.ProfileActivity.class, pick(mapScreen(userId), R.id.menuPersonalData));
        // The code and the number appear as two separate visible texts.
        waitFor(() -> texts(profile).containsAll(Arrays.asList("+43", "6601234567")));
        assertEquals(profile.getString(R.string.profile_title), String.valueOf(profile.getSupportActionBar().getTitle()));
        // The title text appears exactly once among the visible texts.
        assertEquals(1, texts(profile).stream().filter(profile.getString(R.string.profile_title)::equals).count());
    }
}
