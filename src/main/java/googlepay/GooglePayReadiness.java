/*
 * Checks whether Google Pay can be offered. The constructor sends one isReadyToPay request for
 * card payments and caches its Task result as a Maybe, so every subscriber shares that single
 * response. The map runs after the cache, so the preference is read again for each subscriber.
 * Once setPayReadyPreference has run, later subscriptions get false even if the client reported
 * true.
 */
package googlepay;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentsClient;

import io.reactivex.Maybe;

import location.TaskToMaybeKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.AppPreferences;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GooglePayReadiness {
    private final PaymentsClient client;
    private final AppPreferences preferences;
    private final Maybe<Boolean> readyToPay;

    public GooglePayReadiness(PaymentsClient client, AppPreferences preferences) {
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.client = client;
        this.preferences = preferences;
        Task<Boolean> task = client.isReadyToPay(buildIsReadyToPayRequest());
        Intrinsics.checkNotNullExpressionValue(task, "isReadyToPay(...)");
        // cache() makes the request's single outcome replay to later subscribers instead of
        // triggering new work.
        Maybe source = TaskToMaybeKt.toMaybe(task).cache();
        // Ready only when the client reports readiness and Google Pay was not added automatically before.
        final class ReadyCheck extends Lambda<Boolean> implements Function1<Boolean, Boolean> {
            ReadyCheck() {
                super(1);
            }

            @Override 
            public final Boolean invoke(Boolean b) {
                Intrinsics.checkNotNullParameter(b, "it");
                return Boolean.valueOf(b.booleanValue() && !GooglePayReadiness.this.preferences.getGooglePayAutomaticallyAdded());
            }
        }
        final Function1<Boolean, Boolean> check = new ReadyCheck();
        // invokeMapper adapts the Kotlin function to the Rx map call.
        Maybe<Boolean> maybe = source.map(o -> invokeMapper(check, o));
        Intrinsics.checkNotNullExpressionValue(maybe, "map(...)");
        this.readyToPay = maybe;
    }

    /**
     * Both card authentication methods are listed, so cards with either method count.
     */
    private final JSONArray allowedAuthMethods() {
        return toJsonArray("PAN_ONLY", "CRYPTOGRAM_3DS");
    }

    private final JSONArray allowedCardNetworks() {
        return toJsonArray("AMEX", "DISCOVER", "INTERAC", "JCB", "MASTERCARD", "VISA");
    }

    /**
     * Builds a JSON object with type "CARD" and a parameters object. The parameters hold the auth
     * methods, the card networks, billingAddressRequired true, and billingAddressParameters with
     * format "FULL".
     */
    private final JSONObject buildCardPaymentMethod() throws JSONException {
        JSONObject type = new JSONObject().put("type", "CARD");
        JSONObject parameters = new JSONObject().put("allowedAuthMethods", allowedAuthMethods()).put("allowedCardNetworks", allowedCardNetworks()).put("billingAddressRequired", true);
        JSONObject billingParameters = new JSONObject().put("format", "FULL");
        type.put("parameters", parameters.put("billingAddressParameters", billingParameters));
        return type;
    }

    private final JSONObject buildBaseRequest() throws JSONException {
        // The request declares API version 2.0; the card method is added under
        // allowedPaymentMethods by the caller.
        return new JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0);
    }

    private final IsReadyToPayRequest buildIsReadyToPayRequest() {
        try {
            // The request is an array with one card payment method appended to the base object and
            // then serialized. Any JSON error is rethrown unwrapped, so it escapes the
            // constructor.
            IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(buildBaseRequest().put("allowedPaymentMethods", new JSONArray().put(buildCardPaymentMethod())).toString());
            Intrinsics.checkNotNullExpressionValue(request, "fromJson(...)");
            return request;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static final Boolean invokeMapper(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (Boolean) tmp0.invoke(p0);
    }

    /**
     * JSONArray.put returns the same array, so reassigning it keeps one array. Order matches the
     * arguments, and no arguments give an empty array.
     */
    private final JSONArray toJsonArray(String... types) {
        JSONArray array = new JSONArray();
        for (String type : types) {
            JSONArray put = array.put(type);
            Intrinsics.checkNotNullExpressionValue(put, "put(...)");
            array = put;
        }
        return array;
    }

    public final Maybe<Boolean> getReadyToPay() {
        return this.readyToPay;
    }

    /**
     * Called after Google Pay has been added automatically; from then on readiness maps to false.
     */
    public final void setPayReadyPreference() {
        this.preferences.setGooglePayAutomaticallyAdded(true);
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
