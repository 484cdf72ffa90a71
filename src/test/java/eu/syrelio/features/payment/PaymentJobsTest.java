package eu.syrelio.features.payment;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;

import api.BookmarkSource;

import driver.DriverInfo;
import driver.PaymentInfo;

import eu.syrelio.App;
import eu.syrelio.R;
import eu.syrelio.Screens;
import eu.syrelio.StandInApp;
import eu.syrelio.api.model.InputFieldValue;
import eu.syrelio.api.model.PaymentRequestInput;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.request.PaymentMethodRequest;
import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.payment.addpaymentmethod.coupon.input.NewCouponActivity;
import eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodListActivity;
import eu.syrelio.features.payment.addpaymentmethod.standard.StandardPaymentMethodActivity;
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
 * The payment jobs (issue 9) through the payment screens, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class PaymentJobsTest {

    private String userId;

    private static Map<String, Object> type(String id, String title, String typ, Map<String, Object>... fields) {
        return map("id", id, "titel", title, "typ", typ, "abrechnungsart_anzeigen", false,
                "eingabe", map("anzeigetext", title, "feldliste", Arrays.asList(fields)));
    }

    private static Map<String, Object> field(String id, String title, String fieldType, int min, int max, int size) {
        return map("id", id, "titel", title, "typ", fieldType, "pflicht", true, "min", min, "max", max, "size", size, "readonly", false);
    }

    @Before
    public void signUp() {
        StandInApp.backend().give("paymentMethodTypes", map("titel", "Add a payment method", "zahlungsmittelartliste", Arrays.asList(
                type("card", "Company card", "STANDARD", field("number", "Card number", "N", 0, 0, 19)),
                type("voucher", "Voucher", "GUTSCHEIN", field("code", "Voucher code", "A", 4, 20, 20)))));
        userId = StandInApp.signUpWithLogin();
    }

    /** The screen of this class the activity started, as the app starts it. */
    private static <T extends Activity> T opened(Activity from, Class<T> screen) throws InterruptedException {
        Intent next = waitFor(() -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
            }
            return null;
        });
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The screen the map's menu entry opens. */
    private <T extends Activity> T fromMenu(int entry, Class<T> screen) throws InterruptedException {
        MapsActivity map = (MapsActivity) StandInApp.userMap(userId).requireActivity();
        ((NavigationView) map.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(entry, 0);
        return opened(map, screen);
    }

    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    /** Taps the row and picks the entry with this label from the menu it opens. */
    private static void pickFromRowMenu(View row, String label) throws InterruptedException {
        clickable(row).performClick();
        PopupWindow popup = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        ListView entries = waitFor(() -> findList(popup.getContentView()));
        int entry = -1;
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (String.valueOf(entries.getAdapter().getItem(i)).equals(label)) entry = i;
        }
        assertTrue(label, entry >= 0);
        entries.performItemClick(entries.getChildAt(entry), entry, entry);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PaymentMethod addCard(String number) {
        App app = (App) RuntimeEnvironment.getApplication();
        PaymentMethodRequest request = new PaymentMethodRequest("card", null, null,
                new PaymentRequestInput(Collections.singletonList(new InputFieldValue("number", number))), null, eu.syrelio.api.model.request.PaymentMethodCreation.MANUAL);
        return BookmarkSource.createPaymentMethod(app.getApiService(), request).blockingFirst().getPaymentMethod();
    }

    private static PaymentMethodType typeOf(String id) {
        App app = (App) RuntimeEnvironment.getApplication();
        for (PaymentMethodType t : app.getApiService().getAllPaymentMethodTypes().blockingFirst().getPaymentMethodTypes()) {
            if (t.getId().equals(id)) return t;
        }
        throw new AssertionError(id);
    }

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

    private static List<String> texts(Activity a) {
        return Screens.visibleTexts(a.getWindow().getDecorView());
    }

    /** Job 1: the methods with their actions; deleting one removes it at the backend and from the list. */
    @Test
    public void paymentMethodsAreListedAndOneCanBeDeleted() throws Exception {
        addCard("4111111111111111");
        PaymentActivity activity = fromMenu(R.id.menuPayment, PaymentActivity.class);
        View row = waitFor(() -> withText(activity.getWindow().getDecorView(), "Company card"));

        // the row's menu offers the delete entry
        pickFromRowMenu(row, activity.getString(res.StringResources.deletePaymentMethod));
        AlertDialog confirm = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitFor(() -> StandInApp.backend().stored(userId, "paymentMethods").isEmpty());
        waitFor(() -> withText(activity.getWindow().getDecorView(), "Company card") == null);
    }

    /** The balance a method's issuer reports is shown in the method's balance dialog. */
    @Test
    public void aMethodsBalanceIsShown() throws Exception {
        addCard("4111111111111111");
        Map<String, Object> card = StandInApp.backend().stored(userId, "paymentMethods").get(0);
        card.put("guthabenabfrage_moeglich", true);
        card.put("guthaben", "42.10");
        PaymentActivity activity = fromMenu(R.id.menuPayment, PaymentActivity.class);

        pickFromRowMenu(waitFor(() -> withText(activity.getWindow().getDecorView(), "Company card")), activity.getString(res.StringResources.showBalance));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        waitFor(() -> Screens.visibleTexts(dialog.getWindow().getDecorView()).contains("Balance: 42.10"));
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** Job 2: the list of types comes from the backend; the standard form refuses a malformed card number and adds a good one. */
    @Test
    public void aMethodIsAddedThroughTheStandardFormWhichRefusesAMalformedNumber() throws Exception {
        Activity list = Robolectric.buildActivity(NewPaymentMethodListActivity.class,
                NewPaymentMethodListActivity.createIntent(RuntimeEnvironment.getApplication(), null, null, null, null)).setup().get();
        View cardType = waitFor(() -> withText(list.getWindow().getDecorView(), "Company card"));
        assertTrue(StandInApp.backend().requests().stream().anyMatch(r -> r.method.equals("GET") && r.path.equals("paymentMethodTypes")));

        Intent formIntent = StandardPaymentMethodActivity.createIntent(list, typeOf("card"), null);
        Activity form = Robolectric.buildActivity(StandardPaymentMethodActivity.class, formIntent).setup().get();
        EditText number = waitFor(() -> findEdit(form.getWindow().getDecorView()));
        number.setText("4111-abc");
        form.findViewById(R.id.btSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StandInApp.backend().stored(userId, "paymentMethods").isEmpty());
        assertFalse(form.isFinishing());

        number.setText("4111111111111111");
        form.findViewById(R.id.btSave).performClick();
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals(1, StandInApp.backend().stored(userId, "paymentMethods").size());
    }

    private static EditText findEdit(View v) {
        if (v instanceof EditText && v.isShown()) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** Job 3: a known voucher code is redeemed; an unknown one shows the backend's error. */
    @Test
    public void aVoucherIsRedeemedAndAnUnknownCodeShowsTheBackendsError() throws Exception {
        StandInApp.backend().give("coupons", map("TAXI10", 10.0));
        NewCouponActivity activity = fromMenu(R.id.menuVouchers, NewCouponActivity.class);
        EditText code = waitFor(() -> findEdit(activity.getWindow().getDecorView()));

        code.setText("NOPE1234");
        code.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        waitFor(() -> texts(activity).contains("Unknown voucher code"));
        assertTrue(StandInApp.backend().stored(userId, "vouchers").isEmpty());

        code.setText("TAXI10");
        code.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        waitFor(() -> StandInApp.backend().stored(userId, "vouchers").size() == 1);
    }

    /** Job 4: the payment method of an order is chosen from the list and handed back. */
    @Test
    public void theMethodOfAnOrderIsChosen() throws Exception {
        PaymentMethod card = addCard("4111111111111111");
        Intent intent = PaymentMethodSelectionActivity.createIntent(RuntimeEnvironment.getApplication(), new ArrayList<>(Collections.singletonList(card)), null, false);
        Activity activity = Robolectric.buildActivity(PaymentMethodSelectionActivity.class, intent).setup().get();
        View row = waitFor(() -> withText(activity.getWindow().getDecorView(), "Company card"));
        View clickable = row;
        while (!clickable.hasOnClickListeners()) clickable = (View) clickable.getParent();
        clickable.performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(card.getId(), shadowOf(activity).getResultIntent().getStringExtra("id"));
    }

    /** The paying screen as a PAY push opens it: its notification opens the map, which opens the payment. */
    private PayingActivity payingFromPush() throws InterruptedException {
        Bundle push = new Bundle();
        push.putString("id", "8");
        push.putString("action", "PAY");
        push.putString("title", "Taxi");
        push.putString("text", "Pay your ride");
        push.putString("mbaccount", userId);
        Robolectric.setupService(MessagingService.class).onMessageReceived(new RemoteMessage(push));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        return opened(Robolectric.buildActivity(MapsActivity.class, open).setup().get(), PayingActivity.class);
    }

    /** Job 5: paying with a tip; the provider stand-in leaves it unpaid, so the failure shows and a retry starts again. */
    @Test
    public void payingWithATipShowsTheFailureAndOffersARetry() throws Exception {
        addCard("4111111111111111");
        StandInApp.backend().offerPayment(23.45);
        PayingActivity activity = payingFromPush();

        // the default 10 % tip on 23.45 is 2.30; 15 % is 3.45
        waitFor(() -> texts(activity).stream().anyMatch(t -> t.contains("25.75")));
        clickable(withText(activity.getWindow().getDecorView(), "15 % tip")).performClick();
        waitFor(() -> texts(activity).contains("Fare €23.45 + tip €3.45"));
        activity.findViewById(R.id.paymentProgressButton).performClick();

        waitFor(() -> texts(activity).contains("Payment failed"));
        assertTrue(StandInApp.backend().requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("payments") && r.body.contains("3.45")));
        long processes = StandInApp.backend().requests().stream().filter(r -> r.method.equals("POST") && r.path.equals("paymentProcesses")).count();

        activity.findViewById(R.id.btNext).performClick();
        waitFor(() -> StandInApp.backend().requests().stream().filter(r -> r.method.equals("POST") && r.path.equals("paymentProcesses")).count() > processes);
        waitFor(() -> texts(activity).stream().anyMatch(t -> t.contains("25.75")));
    }

    /** Leaving the payment of an order that waits for it closes the process and cancels the order. */
    @Test
    public void leavingThePaymentOfAPendingOrderCancelsIt() throws Exception {
        addCard("4111111111111111"); // the app's first call: it now holds the account's token, which the order below is sent with
        StandInApp.backend().addProduct(map("id", "p1", "titel", "Taxi", "auftrag_optionen", Collections.singletonList(
                map("typ", "Storno", "id", "storno", "titel", "Cancel", "storno_gruende", new ArrayList<>()))));
        HttpURLConnection c = (HttpURLConnection) new URL(StandInApp.backend().baseUrl() + "orders").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("MBAPPTOKEN", StandInApp.backend().tokenOf(userId));
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"product_id\":\"p1\",\"eingaben\":[{\"id\":\"A-START\",\"typ\":\"Adresse\",\"wert\":{\"x\":13.40,\"y\":52.52,"
                    + "\"ort_name\":\"Berlin\",\"strasse_name\":\"Unter den Linden\",\"hausnummer_ecke\":\"1\"}},"
                    + "{\"id\":\"T\",\"typ\":\"Termin\",\"wert\":\"24.12.2030 10:00\"}]}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        String orderId = StandInApp.backend().stored(userId, "orders").get(0).get("id").toString();

        PaymentInfo pending = new PaymentInfo(orderId, new DriverInfo(null, null), true);
        Activity activity = Robolectric.buildActivity(PayingActivity.class, PayingActivity.newIntent(RuntimeEnvironment.getApplication(), pending)).setup().get();
        waitFor(() -> StandInApp.backend().requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("paymentProcesses")));
        activity.findViewById(R.id.btCancelPayment).performClick();

        assertTrue(activity.isFinishing());
        waitFor(() -> "STORNO".equals(StandInApp.backend().stored(userId, "orders").get(0).get("status")));
        waitFor(() -> StandInApp.backend().requests().stream().anyMatch(r -> r.method.equals("DELETE") && r.path.startsWith("paymentProcesses/")));
    }
}
