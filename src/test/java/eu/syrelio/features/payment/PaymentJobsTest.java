/*
 * Runs the payment screens end to end under Robolectric, checking both what the screens show and
 * what the backend from StandInApp.backend() has stored or received. Before each test, signUp
 * gives the backend three payment method types and signs up a user whose id the later checks read.
 * Most tests start at the map screen's menu, or at a PAY push. The helpers fromMenu, started and
 * open follow each screen the previous one starts and build it to visible. Robolectric does not
 * pass results between screens by itself, so back() hands each finished screen's result to its
 * caller by hand, innermost screen first.
 */
package eu.syrelio.features.payment;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import api.BookmarkSource;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;

import eu.syrelio.App;
import eu.syrelio.R;
import eu.syrelio.Screens;
import eu.syrelio.StandInApp;
import eu.syrelio.api.model.InputFieldValue;
import eu.syrelio.api.model.PaymentRequestInput;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.PaymentSettings;
import eu.syrelio.api.model.request.PaymentMethodRequest;
import eu.syrelio.common.CurrencyFormatter;
import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.payment.addpaymentmethod.coupon.input.NewCouponActivity;
import eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodListActivity;
import eu.syrelio.features.payment.addpaymentmethod.standard.StandardPaymentMethodActivity;
import eu.syrelio.features.payment.addpaymentmethod.wirecard.WireCardActivity;
import eu.syrelio.features.payment.methodselection.PaymentMethodSelectionActivity;
import eu.syrelio.features.payment.overview.PaymentActivity;
import eu.syrelio.features.payment.paying.PayingActivity;
import eu.syrelio.services.play.messaging.MessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static eu.syrelio.StandInApp.map;
import static eu.syrelio.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The payment jobs through the payment screens, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class PaymentJobsTest {

    /**
     * Set anew by signUp before every test; used to read the user's stored data at the backend and
     * sent as "mbaccount" in the PAY push.
     */
    private String userId;

    /**
     * Builds one entry of the "zahlungsmittelartliste" list; the input's "anzeigetext" repeats the
     * title, and with no fields given, as for "webcard", "feldliste" is an empty list. Callers may
     * put more keys into the returned map, as signUp does for the card.
     */
    private static Map<String, Object> type(String id, String title, String typ, Map<String, Object>... fields) {
        return map("id", id, "titel", title, "typ", typ, "abrechnungsart_anzeigen", false,
                "eingabe", map("anzeigetext", title, "feldliste", Arrays.asList(fields)));
    }

    /**
     * Every field built here has "pflicht" true and "readonly" false, and min, max and size are
     * passed through as given; for example, the card number has 0, 0 and 19, and the staff number
     * in aNumberInsideItsFieldsRangeIsAdded has 1000, 9999 and 4.
     */
    private static Map<String, Object> field(String id, String title, String fieldType, int min, int max, int size) {
        return map("id", id, "titel", title, "typ", fieldType, "pflicht", true, "min", min, "max", max, "size", size, "readonly", false);
    }

    /**
     * Seeds the types before the user signs up, so every screen a test opens afterwards finds the
     * same three types.
     */
    @Before
    public void signUp() {
        // Only the card type turns on "abrechnungsart_anzeigen" and "guthabenabfrage_moeglich".
        // The settlement and balance tests depend on this, and they all pick "Company card".
        Map<String, Object> card = type("card", "Company card", "STANDARD", field("number", "Card number", "N", 0, 0, 19));
        card.put("abrechnungsart_anzeigen", true);
        card.put("guthabenabfrage_moeglich", true);
        // The voucher code field has type "A" with min 4 and max 20, and the credit card type has
        // no fields, so picking it opens the web card page instead of a form.
        StandInApp.backend().give("paymentMethodTypes", map("titel", "Add a payment method", "zahlungsmittelartliste", Arrays.asList(card,
                type("voucher", "Voucher", "GUTSCHEIN", field("code", "Voucher code", "A", 4, 20, 20)),
                type("webcard", "Credit card", "KREDITKARTE"))));
        // Every test's backend lookups key on the id returned here.
        userId = StandInApp.signUpWithLogin();
    }

    /**
     * The map screen StandInApp opens for this user; it is the starting point for the menu, the
     * pending order and the paying screen.
     */
    private MapsActivity mapScreen() throws InterruptedException {
        return (MapsActivity) StandInApp.userMap(userId).requireActivity();
    }

    /** The map screen's menu entry picked; the screen of this class it opens. */
    private static <T extends Activity> T fromMenu(MapsActivity map, int menuId, Class<T> screen) throws InterruptedException {
        ((NavigationView) map.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(menuId, 0);
        // started() first takes the intent for the wanted class out of the map's started intents,
        // then open() builds that screen from it.
        return open(screen, started(map, screen));
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails at once if the intent names another screen, rather than building the wrong
        // activity.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() takes the new screen through its start-up lifecycle until it is visible, so its
        // views can be found, are shown and take clicks.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen of this class the activity started (others it started, e.g. a permission request, are passed over). */
    private static Intent started(Activity activity, Class<?> screen) throws InterruptedException {
        // Each pass drains all intents started so far and returns null if none is for the wanted
        // class. Non-matching intents are consumed here, so no later call can find them.
        return waitFor(() -> {
            for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
                // Intents with no component, such as a permission request, are skipped; only an
                // explicit intent for the exact class name matches.
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
            }
            return null;
        });
    }

    /** The finished screen's result handed to the one that started it. */
    private static void back(Activity caller, Intent started, Activity finished) throws InterruptedException {
        // The result is read only once the screen is finishing, so it is the final one.
        // receiveResult delivers it with the request code under which `started` was launched.
        waitFor(finished::isFinishing);
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /**
     * Climbs from a row's text to the nearest ancestor that has a click listener, since the text
     * view itself often has none.
     */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    /** In the list of types the overview opened: the type picked, its input screen filled and the new method handed back. */
    private static void addFromOverview(PaymentActivity overview, String type, String input) throws Exception {
        // Consumes the list intent from the overview, so a second call finds only what the
        // overview starts after that.
        Intent listIntent = started(overview, NewPaymentMethodListActivity.class);
        Activity list = open(NewPaymentMethodListActivity.class, listIntent);
        clickable(waitFor(() -> withText(list.getWindow().getDecorView(), type))).performClick();
        // Takes whatever the list started next, because the picked type decides whether the
        // voucher screen or the standard form follows.
        Intent inputIntent = waitFor(() -> shadowOf(list).getNextStartedActivity());
        // The class name decides both which screen to build and how to submit it: the voucher via
        // the keyboard action and a confirming dialog, anything else via btSave.
        boolean voucher = inputIntent.getComponent().getClassName().equals(NewCouponActivity.class.getName());
        Activity screen = voucher ? open(NewCouponActivity.class, inputIntent) : open(StandardPaymentMethodActivity.class, inputIntent);
        EditText field = waitFor(() -> find(screen.getWindow().getDecorView(), EditText.class));
        field.setText(input);
        if (voucher) {
            field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
            // Waits for an AlertDialog that is actually showing, so a dialog from earlier in the
            // run that is already closed is not taken.
            AlertDialog added = waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog() : null);
            added.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        } else {
            screen.findViewById(R.id.btSave).performClick();
        }
        // Results go back from the innermost screen out: input screen to list, then list to
        // overview, each once it is finishing.
        back(list, inputIntent, screen);
        back(overview, listIntent, list);
    }

    /** From the menu's overview a method is added and a voucher redeemed, twice in one run. */
    @Test
    public void methodsAndVouchersAreAddedFromTheOverviewTwice() throws Exception {
        // Gives the backend two known codes; each maps to its amount, 10.0 and 20.0.
        StandInApp.backend().give("coupons", map("TAXI10", 10.0, "TAXI20", 20.0));
        MapsActivity map = mapScreen();
        // Each round holds a card number for the card form and a voucher code for the voucher
        // screen.
        String[][] rounds = {{"4111111111111111", "TAXI10"}, {"5500000000000004", "TAXI20"}};
        for (String[] round : rounds) {
            // A fresh overview is opened from the map in each round and finished at the end of it.
            PaymentActivity overview = fromMenu(map, R.id.menuPayment, PaymentActivity.class);
            // with no methods yet the overview opens the list of types at once
            if (round != rounds[0]) shadowOf(overview).clickMenuItem(R.id.menuAddPaymentMethod);
            addFromOverview(overview, "Company card", round[0]);
            shadowOf(overview).clickMenuItem(R.id.menuAddPaymentMethod);
            addFromOverview(overview, "Voucher", round[1]);
            // After round one there is one card and one voucher, and after round two two of each,
            // so both lists and the stored vouchers must reach the same count.
            int methods = round == rounds[0] ? 1 : 2;
            waitFor(() -> StandInApp.backend().stored(userId, "vouchers").size() == methods);
            waitFor(() -> ((RecyclerView) overview.findViewById(R.id.secondRecycler)).getAdapter().getItemCount() == methods
                    && ((RecyclerView) overview.findViewById(R.id.firstRecycler)).getAdapter().getItemCount() == methods);
            overview.finish();
        }
        // Vouchers are kept under "vouchers", so only the two cards count here.
        assertEquals(2, StandInApp.backend().stored(userId, "paymentMethods").size());
    }

    /**
     * Adds a card through the API without any screen, with type id "card" and the field "number"
     * as seeded in signUp; blockingFirst waits for the first answer and returns its method.
     */
    private PaymentMethod addCard(String number) {
        App app = (App) RuntimeEnvironment.getApplication();
        PaymentMethodRequest request = new PaymentMethodRequest("card", null, null,
                new PaymentRequestInput(Collections.singletonList(new InputFieldValue("number", number))), null, eu.syrelio.api.model.request.PaymentMethodCreation.MANUAL);
        return BookmarkSource.createPaymentMethod(app.getApiService(), request).blockingFirst().getPaymentMethod();
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the given string;
     * contentEquals also compares styled text. Hidden views are skipped, and null means "not yet",
     * so waitFor can try again.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Shown texts of the whole window, as Screens.visibleTexts collects them from the decor view.
     */
    private static List<String> texts(Activity a) {
        return Screens.visibleTexts(a.getWindow().getDecorView());
    }

    /** The methods with their actions; deleting one removes it at the backend and from the list. */
    @Test
    public void paymentMethodsAreListedAndOneCanBeDeleted() throws Exception {
        // The card exists before the overview opens, so its first load lists it.
        addCard("4111111111111111");
        PaymentActivity overview = fromMenu(mapScreen(), R.id.menuPayment, PaymentActivity.class);
        pickFromRowMenu(overview, "Company card", res.StringResources.deletePaymentMethod);
        // The confirmation is taken as the latest dialog right after the menu pick, without
        // waiting.
        AlertDialog confirm = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Both the backend and the list must lose the method; the list check needs withText to
        // find no shown "Company card".
        waitFor(() -> StandInApp.backend().stored(userId, "paymentMethods").isEmpty());
        waitFor(() -> withText(overview.getWindow().getDecorView(), "Company card") == null);
    }

    /** The entry of the method row's menu with this text picked. */
    private static void pickFromRowMenu(Activity overview, String method, int entry) throws InterruptedException {
        // Clicking the method row opens its menu as a popup window, which the application's shadow
        // reports as the latest one.
        clickable(waitFor(() -> withText(overview.getWindow().getDecorView(), method))).performClick();
        PopupWindow popup = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // The entries are the ListView inside the popup's content, found once it is shown.
        ListView entries = waitFor(() -> find(popup.getContentView(), ListView.class));
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            // Entries are matched by the string form of each adapter item against the resource
            // text, so a change to the text is followed automatically.
            if (String.valueOf(entries.getAdapter().getItem(i)).equals(overview.getString(entry))) {
                // getChildAt(i) is the row of position i only while the list shows its entries
                // from the first one.
                entries.performItemClick(entries.getChildAt(i), i, i);
                return;
            }
        }
        // No entry had the text: the test fails, naming the text it looked for.
        throw new AssertionError(overview.getString(entry));
    }

    /** A new account makes a method its default and sets a tip in the overview; the backend keeps both. */
    @Test
    public void aNewAccountSetsItsDefaultMethodAndTip() throws Exception {
        PaymentMethod card = addCard("4111111111111111");
        PaymentActivity overview = fromMenu(mapScreen(), R.id.menuPayment, PaymentActivity.class);
        pickFromRowMenu(overview, "Company card", res.StringResources.setAsDefault);
        // Waits until the tips row is shown; its children carry their percentages as tags.
        ViewGroup tips = waitFor(() -> overview.findViewById(R.id.tipsButton).isShown() ? (ViewGroup) overview.findViewById(R.id.tipsButton) : null);
        // findViewWithTag compares by equals, so the boxed Integer 15 finds the 15 % child.
        tips.findViewWithTag(15).performClick();

        // Polls the settings through the app's API until the tip reads 15, then checks that the
        // same settings name the card as favourite.
        PaymentSettings kept = waitFor(() -> {
            PaymentSettings settings = ((App) RuntimeEnvironment.getApplication()).getApiService().getPaymentSettings(api.PossibleNoContentTag.INSTANCE).blockingGet();
            return settings.getSelectedTipValue() == 15 ? settings : null;
        });
        assertEquals(card.getId(), kept.getFavoritePaymentMethodID());
    }

    /** A method's settlement type is changed from the overview to one the backend keeps. */
    @Test
    public void aMethodsSettlementTypeIsChanged() throws Exception {
        // The backend offers two settlement types, and the test picks the second.
        StandInApp.backend().give("settlementTypes", Arrays.asList(map("id", "private", "titel", "Private"), map("id", "business", "titel", "Business")));
        PaymentMethod card = addCard("4111111111111111");
        PaymentActivity overview = fromMenu(mapScreen(), R.id.menuPayment, PaymentActivity.class);
        pickFromRowMenu(overview, "Company card", res.StringResources.changeSettlement);
        AlertDialog dialog = waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof AlertDialog
                ? (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog() : null);
        ListView types = dialog.getListView();
        // The dialog must list exactly the two types given, with nothing added or dropped.
        assertEquals(2, types.getAdapter().getCount());
        // Position 1 is "Business", the second entry, passed together with its row view.
        types.performItemClick(withText(types, "Business"), 1, 1);
        // The backend stores the type's id, "business", not its title.
        waitFor(() -> "business".equals(StandInApp.backend().stored(userId, "paymentMethods").get(0).get("abrechnungsart")));
        // The change applies to the existing method: the stored entry keeps the card's id.
        assertEquals(card.getId(), StandInApp.backend().stored(userId, "paymentMethods").get(0).get("id"));
    }

    /** Turned while the settlement types are listed, the screen leaves no empty list whose pick reaches no one. */
    @Test
    public void noEmptySettlementListIsLeftWhenTurned() throws Exception {
        StandInApp.backend().give("settlementTypes", Arrays.asList(map("id", "private", "titel", "Private"), map("id", "business", "titel", "Business")));
        addCard("4111111111111111");
        MapsActivity map = mapScreen();
        ((NavigationView) map.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.menuPayment, 0);
        // The controller is kept, unlike in fromMenu, so that recreate() can rebuild the screen
        // like a turn.
        ActivityController<PaymentActivity> overview = Robolectric.buildActivity(PaymentActivity.class, started(map, PaymentActivity.class)).setup();
        pickFromRowMenu(overview.get(), "Company card", res.StringResources.changeSettlement);
        // Returns true once the settlement list dialog is up, and null before that, so the wait
        // repeats.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof AlertDialog ? true : null);
        overview.recreate();
        // Runs the work the rebuilt screen posted to the main looper before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog opened before the turn must no longer be showing afterwards.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** The balance of a method that has one is asked for from the overview and shown. */
    @Test
    public void aMethodsBalanceIsShown() throws Exception {
        addCard("4111111111111111");
        // The balance is put straight into the stored entry, as the string "42.10", after the card
        // was created.
        StandInApp.backend().stored(userId, "paymentMethods").get(0).put("guthaben", "42.10");
        PaymentActivity overview = fromMenu(mapScreen(), R.id.menuPayment, PaymentActivity.class);
        pickFromRowMenu(overview, "Company card", res.StringResources.showBalance);
        AlertDialog dialog = waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof AlertDialog
                ? (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog() : null);
        TextView message = dialog.findViewById(android.R.id.message);
        // The dialog may show before the balance arrives, so the wait is on the message text
        // itself.
        waitFor(() -> message.getText().toString().equals("Balance: 42.10"));
        assertTrue(dialog.isShowing());
    }

    /** Turned (the screen made anew, its model kept), the overview lists the methods again. */
    @Test
    public void theOverviewListsTheMethodsAgainWhenTurned() throws Exception {
        addCard("4111111111111111");
        MapsActivity map = mapScreen();
        ((NavigationView) map.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.menuPayment, 0);
        // Built through a kept controller, so that recreate() can make the screen anew.
        ActivityController<PaymentActivity> overview = Robolectric.buildActivity(PaymentActivity.class, started(map, PaymentActivity.class)).setup();
        waitFor(() -> withText(overview.get().getWindow().getDecorView(), "Company card"));
        // After recreate(), overview.get() returns the new screen, which must list the card again.
        overview.recreate();
        waitFor(() -> withText(overview.get().getWindow().getDecorView(), "Company card"));
    }

    /** A card added through the web card page (the test plays the web view's browser) appears in the overview. */
    @Test
    public void aCardAddedThroughTheWebPageAppearsInTheList() throws Exception {
        // With no method yet, the overview opens the list of types by itself.
        PaymentActivity overview = fromMenu(mapScreen(), R.id.menuPayment, PaymentActivity.class);
        Intent listIntent = started(overview, NewPaymentMethodListActivity.class);
        Activity list = open(NewPaymentMethodListActivity.class, listIntent);
        clickable(waitFor(() -> withText(list.getWindow().getDecorView(), "Credit card"))).performClick();
        Intent pageIntent = started(list, WireCardActivity.class);
        WireCardActivity page = open(WireCardActivity.class, pageIntent);

        WebView web = waitFor(() -> find(page.getWindow().getDecorView(), WebView.class));
        // Fetches the page with the same URL and headers the web view was given, as its browser
        // would.
        String url = shadowOf(web).getLastLoadedUrl();
        String form = browse(url, shadowOf(web).getLastAdditionalHttpHeaders());
        // The form page must offer a field named "number".
        assertTrue(form.contains("name=\"number\""));
        // The number is appended with "&", so the loaded URL already carries a query.
        String answer = browse(url + "&number=4000000000000002", Collections.emptyMap());
        // Captures the argument the answer's script passes to app.submitWirecardResult; the greedy
        // group reaches the last "')" on that line.
        java.util.regex.Matcher result = java.util.regex.Pattern.compile("app\\.submitWirecardResult\\('(.*)'\\)").matcher(answer);
        assertTrue(result.find());
        ((WireCardActivity.WireCardJsBridge) shadowOf(web).getJavascriptInterface("app")).submitWirecardResult(result.group(1));

        // The page's result goes back to the list first, then the list's result to the overview.
        back(list, pageIntent, page);
        back(overview, listIntent, list);
        waitFor(() -> withText(overview.getWindow().getDecorView(), "Credit card"));
        // The card from the web page is the user's only stored method.
        assertEquals(1, StandInApp.backend().stored(userId, "paymentMethods").size());
    }

    /** The web card page opened from the list of types that the menu's overview opens at once (no methods yet). */
    private WebView cardPage() throws Exception {
        // Works only while the user has no method, since only then does the overview start the
        // list of types by itself.
        Activity list = open(NewPaymentMethodListActivity.class, started(fromMenu(mapScreen(), R.id.menuPayment, PaymentActivity.class), NewPaymentMethodListActivity.class));
        clickable(waitFor(() -> withText(list.getWindow().getDecorView(), "Credit card"))).performClick();
        WireCardActivity page = open(WireCardActivity.class, started(list, WireCardActivity.class));
        return waitFor(() -> find(page.getWindow().getDecorView(), WebView.class));
    }

    /** The message of the alert dialog shown last, while it shows. */
    private static String shownMessage() {
        // Null while no AlertDialog shows, so callers can wait on it; they compare with the
        // literal first, so null is never dereferenced.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    /** The page's script reports, on the web view's own thread, a card it could not add: its message shows. */
    @Test
    public void aCardTheWebPageCouldNotAddShowsThePagesMessage() throws Exception {
        WebView web = cardPage();
        String url = shadowOf(web).getLastLoadedUrl();
        // The form is fetched first, as the web view would load it, and its content is not used.
        browse(url, shadowOf(web).getLastAdditionalHttpHeaders());
        // An empty number is submitted, and the answer must still carry a script call with a
        // result.
        java.util.regex.Matcher result = java.util.regex.Pattern.compile("app\\.submitWirecardResult\\('(.*)'\\)").matcher(browse(url + "&number=", Collections.emptyMap()));
        assertTrue(result.find());
        WireCardActivity.WireCardJsBridge bridge = (WireCardActivity.WireCardJsBridge) shadowOf(web).getJavascriptInterface("app");
        // The bridge is called from its own thread and joined; the message is still expected to
        // show on screen.
        Thread script = new Thread(() -> bridge.submitWirecardResult(result.group(1)));
        script.start();
        script.join();
        waitFor(() -> "The card could not be added".equals(shownMessage()));
    }

    /** The page reports a card added that the backend has none of for the request: the backend's error shows. */
    @Test
    public void aCardTheBackendDoesNotHaveShowsItsError() throws Exception {
        WebView web = cardPage();
        ((WireCardActivity.WireCardJsBridge) shadowOf(web).getJavascriptInterface("app")).submitWirecardResult("{\"success\":true,\"message\":\"\"}");
        waitFor(() -> "No payment method for this request".equals(shownMessage()));
    }

    /** A page as the web view's browser gets it. */
    private static String browse(String url, Map<String, String> headers) throws Exception {
        // Every page must answer 200; the body is read whole as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        headers.forEach(c::setRequestProperty);
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The standard form refuses a malformed card number: nothing is added and the form stays open. */
    @Test
    public void theStandardFormRefusesAMalformedNumber() throws Exception {
        Activity form = standardForm("Company card");
        EditText number = waitFor(() -> find(form.getWindow().getDecorView(), EditText.class));
        // Letters and a dash in a field of type "N".
        number.setText("4111-abc");
        form.findViewById(R.id.btSave).performClick();
        // Lets posted work run, so the checks below see its outcome rather than a state before it
        // ran.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StandInApp.backend().stored(userId, "paymentMethods").isEmpty());
        // The form is still open, with nothing stored.
        assertFalse(form.isFinishing());
    }

    /** A number field whose range starts above zero refuses a number below it and takes one inside it. */
    @Test
    public void aNumberInsideItsFieldsRangeIsAdded() throws Exception {
        // Replaces the seeded types with one whose number field spans 1000 to 9999 with size 4.
        StandInApp.backend().give("paymentMethodTypes", map("titel", "Add a payment method", "zahlungsmittelartliste",
                Arrays.asList(type("staff", "Staff card", "STANDARD", field("number", "Staff number", "N", 1000, 9999, 4)))));
        Activity form = standardForm("Staff card");
        EditText number = waitFor(() -> find(form.getWindow().getDecorView(), EditText.class));
        // 999 is one below the minimum of 1000, so the form stays open.
        number.setText("999");
        form.findViewById(R.id.btSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.isFinishing());
        // 4711 lies between 1000 and 9999, so the save goes through and one method is stored.
        number.setText("4711");
        form.findViewById(R.id.btSave).performClick();
        waitFor(() -> StandInApp.backend().stored(userId, "paymentMethods").size() == 1);
    }

    /** The input form of the type picked in the list of types that the menu's overview opens. */
    private Activity standardForm(String type) throws Exception {
        PaymentActivity overview = fromMenu(mapScreen(), R.id.menuPayment, PaymentActivity.class);
        // with no methods yet the overview opens the list of types at once
        Activity list = open(NewPaymentMethodListActivity.class, started(overview, NewPaymentMethodListActivity.class));
        clickable(waitFor(() -> withText(list.getWindow().getDecorView(), type))).performClick();
        // Assumes that picking the type starts the standard form; another screen fails the class
        // check in open().
        return open(StandardPaymentMethodActivity.class, started(list, StandardPaymentMethodActivity.class));
    }

    /** The first view of the type that a user sees. */
    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first, like withText, but matching the first shown view of the class.
        if (type.isInstance(v) && v.isShown()) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A known voucher code is redeemed; an unknown one shows the backend's error. */
    @Test
    public void aVoucherIsRedeemedAndAnUnknownCodeShowsTheBackendsError() throws Exception {
        // Only TAXI10 is known, so NOPE1234 must be refused.
        StandInApp.backend().give("coupons", map("TAXI10", 10.0));
        NewCouponActivity activity = fromMenu(mapScreen(), R.id.menuVouchers, NewCouponActivity.class);
        EditText code = waitFor(() -> find(activity.getWindow().getDecorView(), EditText.class));

        code.setText("NOPE1234");
        code.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // The error text from the backend shows on the same screen.
        waitFor(() -> texts(activity).contains("Unknown voucher code"));
        // The refused code leaves nothing stored.
        assertTrue(StandInApp.backend().stored(userId, "vouchers").isEmpty());

        code.setText("TAXI10");
        code.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // The known code is stored as one voucher.
        waitFor(() -> StandInApp.backend().stored(userId, "vouchers").size() == 1);
    }

    /** Without camera access, the voucher screen offers to scan; access refused, it says the code is to be typed in. */
    @Test
    public void refusedCameraAccessLeavesTheVoucherCodeToBeTyped() throws Exception {
        NewCouponActivity activity = fromMenu(mapScreen(), R.id.menuVouchers, NewCouponActivity.class);
        // The scan button is found by its shown text.
        View scan = waitFor(() -> withText(activity.getWindow().getDecorView(), "Scan code"));
        assertTrue(texts(activity).contains("Enter your voucher code or scan it with the camera."));
        scan.performClick();
        // Clicking scan must have asked for the camera permission, and no other first.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The refusal is delivered by hand, with the request code of that request.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        waitFor(() -> texts(activity).contains("Without camera access the code can only be typed in."));
        // The scan button stays shown after the refusal.
        assertTrue(scan.isShown());
    }

    /** The paying screen as a PAY push opens it: its notification opens the map, which opens the payment. */
    private PayingActivity payingFromPush() throws InterruptedException {
        Bundle push = new Bundle();
        // The push carries the action PAY and the user id as "mbaccount", which the messaging
        // service reads.
        push.putString("id", "8");
        push.putString("action", "PAY");
        push.putString("title", "Taxi");
        push.putString("text", "Pay your ride");
        push.putString("mbaccount", userId);
        // The service is set up and handed the push as a RemoteMessage, as a delivery from the
        // messaging service would be.
        Robolectric.setupService(MessagingService.class).onMessageReceived(new RemoteMessage(push));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification's content intent is the intent that opens the map.
        Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // The map built with that intent starts the paying screen, which started() then picks out.
        MapsActivity map = Robolectric.buildActivity(MapsActivity.class, open).setup().get();
        return open(PayingActivity.class, started(map, PayingActivity.class));
    }

    /** Paying with a tip; the provider stand-in leaves it unpaid, so the failure shows with its reason and a retry starts again. */
    @Test
    public void payingWithATipShowsTheFailureAndOffersARetry() throws Exception {
        addCard("4111111111111111");
        // The backend offers a payment of 23.45 for the pending ride.
        StandInApp.backend().offerPayment(23.45);
        PayingActivity activity = payingFromPush();

        // the default 10 % tip on 23.45 is 2.35; 15 % is 3.52
        waitFor(() -> texts(activity).stream().anyMatch(t -> t.contains("25.80")));
        clickable(withText(activity.getWindow().getDecorView(), "15 % tip")).performClick();
        waitFor(() -> texts(activity).contains("Fare €23.45 + tip €3.52"));
        // The retry button stays hidden until a failure.
        assertFalse(activity.findViewById(R.id.btNext).isShown());
        activity.findViewById(R.id.paymentProgressButton).performClick();

        waitFor(() -> texts(activity).contains("Payment failed"));
        assertTrue(texts(activity).contains("No payment provider confirmed the payment"));
        assertTrue(activity.findViewById(R.id.btNext).isShown());
        // The POST to "payments" must carry the 3.52 tip from the chosen 15 %.
        assertTrue(StandInApp.backend().requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("payments") && r.body.contains("3.52")));
        // Counts the process starts before the retry, so the wait below can tell that a new one
        // was posted.
        long processes = StandInApp.backend().requests().stream().filter(r -> r.method.equals("POST") && r.path.equals("paymentProcesses")).count();

        activity.findViewById(R.id.btNext).performClick();
        waitFor(() -> StandInApp.backend().requests().stream().filter(r -> r.method.equals("POST") && r.path.equals("paymentProcesses")).count() > processes);
        // The retry starts again from the default tip: 23.45 plus 2.35 is 25.80 once more.
        waitFor(() -> texts(activity).stream().anyMatch(t -> t.contains("25.80")));
    }

    /**
     * Opened from the PAY push, the paying screen credits the redeemed voucher (50.00 against an 18.40
     * fare: nothing due); unticked in the voucher list the user opens from there, the fare is due again.
     */
    @Test
    public void aVoucherIsCreditedOnThePayingScreen() throws Exception {
        StandInApp.backend().give("coupons", map("TAXI50", 50.0));
        PaymentMethodRequest voucher = new PaymentMethodRequest("voucher", null, null,
                new PaymentRequestInput(Collections.singletonList(new InputFieldValue("code", "TAXI50"))), null, eu.syrelio.api.model.request.PaymentMethodCreation.MANUAL);
        // The voucher is redeemed through the API, before any screen is open.
        BookmarkSource.createPaymentMethod(((App) RuntimeEnvironment.getApplication()).getApiService(), voucher).blockingFirst();
        StandInApp.backend().offerPayment(18.40);
        PayingActivity paying = payingFromPush();

        // 18.40 with the 10 % tip (1.84) is 20.24, all of it paid by the voucher
        TextView pay = paying.findViewById(R.id.paymentProgressButton);
        // The expected button text, built from the same resource and formatter as the screen, with
        // 0.0 due.
        String nothingDue = paying.getString(R.string.payButtonText, CurrencyFormatter.formatCurrency("EUR", 0.0));
        waitFor(() -> pay.isShown() && pay.getText().toString().equals(nothingDue));
        // The label shows the credited sum as a negative amount, minus the full 20.24.
        assertEquals(CurrencyFormatter.formatCurrency("EUR", -20.24), ((TextView) paying.findViewById(R.id.paymentTipLabel)).getText().toString());

        // Tapping the tips row opens the selection screen.
        paying.findViewById(R.id.paymentTipsRow).performClick();
        Intent vouchers = started(paying, PaymentMethodSelectionActivity.class);
        Activity selection = open(PaymentMethodSelectionActivity.class, vouchers);
        // Tapping the Voucher row unticks it in the selection.
        clickable(waitFor(() -> withText(selection.getWindow().getDecorView(), "Voucher"))).performClick();
        selection.finish();
        // back over the finished list, the window manager shows the paying screen's window again (Robolectric doesn't)
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(paying.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // Once the voucher is unticked, the button text is built with an empty amount.
        waitFor(() -> pay.getText().toString().equals(paying.getString(R.string.payButtonText, "")));
        // The row showing the credit is hidden again.
        assertFalse(paying.findViewById(R.id.paymentTipsRow).isShown());
    }

    /** The map opens the payment of a pre-order that needs prepayment; leaving it closes the process and cancels the order. */
    @Test
    public void leavingThePaymentOfAPendingOrderCancelsIt() throws Exception {
        // A product with "zeige_prepay" true and one "Storno" option with an empty list of
        // reasons; the order below uses it.
        StandInApp.backend().addProduct(map("id", "p1", "titel", "Taxi", "zeige_prepay", true, "auftrag_optionen", Collections.singletonList(
                map("typ", "Storno", "id", "storno", "titel", "Cancel", "storno_gruende", new ArrayList<>()))));
        // The order is posted straight to the backend's REST endpoint, with the user's token in
        // the MBAPPTOKEN header.
        HttpURLConnection c = (HttpURLConnection) new URL(StandInApp.backend().baseUrl() + "orders").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("MBAPPTOKEN", StandInApp.backend().tokenOf(userId));
        try (OutputStream out = c.getOutputStream()) {
            // The order inputs are a start address and an appointment, each with its id and type.
            out.write(("{\"product_id\":\"p1\",\"eingaben\":[{\"id\":\"A-START\",\"typ\":\"Adresse\",\"wert\":{\"x\":13.40,\"y\":52.52,"
                    + "\"ort_name\":\"Berlin\",\"strasse_name\":\"Unter den Linden\",\"hausnummer_ecke\":\"1\"}},"
                    + "{\"id\":\"T\",\"typ\":\"Termin\",\"wert\":\"24.12.2030 10:00\"}]}").getBytes(StandardCharsets.UTF_8));
        }
        // The order must be accepted before the map opens, so that the map finds it pending.
        assertEquals(200, c.getResponseCode());

        // The map starts the paying screen by itself for the order that needs prepayment.
        Activity activity = open(PayingActivity.class, started(mapScreen(), PayingActivity.class));
        // Waits until a payment process is started, so that cancelling has a process to close.
        waitFor(() -> StandInApp.backend().requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("paymentProcesses")));
        activity.findViewById(R.id.btCancelPayment).performClick();

        // The screen is finishing as soon as the click returns.
        assertTrue(activity.isFinishing());
        // The order's "status_nummer" changes to "STORNO".
        waitFor(() -> "STORNO".equals(StandInApp.backend().stored(userId, "orders").get(0).get("status_nummer")));
        // The process is closed with a DELETE on a path under "paymentProcesses/".
        waitFor(() -> StandInApp.backend().requests().stream().anyMatch(r -> r.method.equals("DELETE") && r.path.startsWith("paymentProcesses/")));
    }
}
