/*
 * Sends analytics events from one shared instance. track forwards an event name, a category and an
 * optional value to Firebase Analytics, while trackAdjustEvent sends a bare event token to Adjust.
 * The string constants supply the category and event values that callers pass in. Callers get the
 * object through getInstance and must call init with a Context before the first track call,
 * because track uses the Firebase instance that init stores; trackAdjustEvent does not depend on
 * init.
 */
package eu.syrelio.common.tracking;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import timber.log.Timber;

public class Tracking {

    //region categories
    public static final String ACTIVE_ORDER = "ACTIVE_ORDER";
    /**
     * track sends these category values under the "category" bundle key. What reaches analytics is
     * the string value, not the field name, so CANCELLATION arrives as "STORNO" and PERMISSIONS as
     * "ENVIRONMENT_PERMISSION". Changing a value splits existing data; renaming a field does not.
     */
    public static final String UI = "UI";
    public static final String CALL = "CALL";
    public static final String COMMON = "COMMON";
    public static final String CANCELLATION = "STORNO";
    public static final String LANDING_PAGE = "LANDINGPAGE";
    public static final String ORDER = "ORDER";
    public static final String VOUCHER = "VOUCHER";
    public static final String MULTIPLE_ORDER = "MULTIPLE_ORDER";
    public static final String FAVORITES = "FAVORITES";
    public static final String PROFILE = "PROFILE";
    public static final String IN_ACTIVE_ORDER = "IN_ACTIVE_ORDER";
    public static final String HISTORY = "HISTORY";
    public static final String IN_RATE_SCREEN = "IN_RATE_SCREEN";
    public static final String IN_HISTORY = "IN_HISTORY";
    public static final String PAYMENT = "PAYMENT";
    public static final String CHANGE_PRODUCT = "CHANGE_PRODUCT";
    public static final String GEOCODER = "GEOCODER";
    public static final String PERMISSIONS = "ENVIRONMENT_PERMISSION";
    public static final String DEEP_LINKING = "DEEP_LINKING";
    public static final String SOCIAL_LOGIN = "SOCIAL_LOGIN";
    public static final String PAYMENT_SETTINGS = "PAYMENT_SETTINGS";
    public static final String CUSTOMER_SERVICE = "CUSTOMER_SERVICE";
    //endregion

    //region social login
    public static final String FACEBOOK_SHOW_REGISTER = "FACEBOOK_SHOW_REGISTER";
    /**
     * This class gives these social login values no special handling; like the rest, they reach
     * analytics only when a caller passes one into track.
     */
    public static final String GOOGLE_SHOW_REGISTER = "GOOGLE_SHOW_REGISTER";
    public static final String FACEBOOK_REGISTER_SUCCESS = "FACEBOOK_REGISTER_SUCCESS";
    public static final String GOOGLE_REGISTER_SUCCESS = "GOOGLE_REGISTER_SUCCESS";
    public static final String FACEBOOK_REGISTER_ERROR = "FACEBOOK_REGISTER_ERROR";
    public static final String GOOGLE_REGISTER_ERROR = "GOOGLE_REGISTER_ERROR";
    public static final String FACEBOOK_LOGIN_SUCCESS = "FACEBOOK_LOGIN_SUCCESS";
    public static final String GOOGLE_LOGIN_SUCCESS = "GOOGLE_LOGIN_SUCCESS";
    public static final String FACEBOOK_ERROR = "FACEBOOK_ERROR";
    public static final String GOOGLE_ERROR = "GOOGLE_ERROR";
    public static final String FACEBOOK_CLICK = "FACEBOOK_CLICK";
    public static final String GOOGLE_CLICK = "GOOGLE_CLICK";
    public static final String UPGRADE_USER = "UPGRADE_USER";
    //endregion

    //region events
    public static final String LAST_ADDRESS_SELECTED = "LAST_ADDRESS_SELECTED";
    /**
     * Event values become the Firebase event name through the eventName argument of track. The
     * four GEOCODER.* values share a dotted prefix with the GEOCODER category value instead of
     * using the underscore style of the rest.
     */
    public static final String DESTINATION_ADDRESS_ADDED = "DESTINATION_ADDRESS_ADDED";
    public static final String FAVORITE_PLACE_SELECTED = "FAVORITE_PLACE_SELECTED";
    public static final String POI_SELECTED = "POI_SELECTED";
    public static final String ORDER_CREATED = "ORDER_CREATED";
    public static final String ORDER_RATED = "ORDER_RATED";
    public static final String RATE_APP_SHOWED = "RATE_APP_SHOWED";
    public static final String RATE_ORDER_SHOWED = "RATE_ORDER_SHOWED";
    public static final String ORDER_DELETED = "ORDER_DELETED";
    public static final String ORDER_HAS_DESTINATION = "ORDER_HAS_DESTINATION";
    public static final String ORDER_HAS_PAYMENT = "ORDER_HAS_PAYMENT";
    public static final String ORDER_IS_PREORDER = "ORDER_IS_PREORDER";
    public static final String ORDER_DISTANCE_FROM_USER_LOCATION = "ORDER_DISTANCE_FROM_USER_LOCATION";
    public static final String MESSAGE_TO_DRIVER_SENT = "MESSAGE_TO_DRIVER_SENT";
    public static final String RIDE_TRACKER_SHARED = "RIDE_TRACKER_SHARED";
    public static final String STORNO_BEI_ABFAHRTSADRESSE = "STORNO_BEI_ABFAHRTSADRESSE";
    public static final String STORNO_IN_BEARBEITUNG = "STORNO_IN_BEARBEITUNG";
    public static final String STORNO_IN_ANFAHRT = "STORNO_IN_ANFAHRT";
    public static final String STORNO_VORGEMERKT = "STORNO_VORGEMERKT";
    public static final String STORNO_SONSTIGE = "STORNO_SONSTIGE";
    public static final String VOUCHER_ADDED = "VOUCHER_ADDED";
    public static final String VOUCHER_INVALID = "VOUCHER_INVALID";
    public static final String PLACE_CREATED = "PLACE_CREATED";
    public static final String PLACE_UPDATED = "PLACE_UPDATED";
    public static final String PLACE_DELETED = "PLACE_DELETED";
    public static final String PROFILE_OPENED = "PROFILE_OPENED";
    public static final String PRIVACY_POLICY_OPENED = "PRIVACY_POLICY_OPENED";
    public static final String SHOW_TERMS_OF_SERVICE = "SHOW_TERMS_OF_SERVICE";
    public static final String SHOW_HELP = "SHOW_HELP";
    public static final String PHONENUMBER_CHANGED = "PHONENUMBER_CHANGED";
    public static final String EMAIL_CHANGED = "EMAIL_CHANGED";
    public static final String PASSWORD_CHANGED = "PASSWORD_CHANGED";
    public static final String LOGOUT = "LOGOUT";
    public static final String PHOTO_CHANGED = "PHOTO_CHANGED";
    public static final String PHOTO_DELETED = "PHOTO_DELETED";
    public static final String ORDER_OPTIONS_OPENED = "ORDER_OPTIONS_OPENED";
    public static final String LOCATION_DENIED = "LOCATION_DENIED";
    public static final String LOCATION_GRANTED = "LOCATION_GRANTED";
    public static final String NOTIFICATIONS_DENIED = "NOTIFICATIONS_DENIED";
    public static final String NOTIFICATIONS_GRANTED = "NOTIFICATIONS_GRANTED";
    public static final String PASSWORD_RESET = "PASSWORD_RESET";
    public static final String LOGIN_SUCCESS = "LOGIN_SUCCESS";
    public static final String LOGIN_ERROR = "LOGIN_ERROR";
    public static final String REGISTER_SUCCESS = "REGISTER_SUCCESS";
    public static final String PAYMENT_SUCCESS = "PAYMENT_SUCCESS";
    public static final String PAYMENT_INVALID_AUTH_CODE = "PAYMENT_INVALID_AUTH_CODE";
    public static final String PAYMENT_CANCEL_AUTH_CODE = "PAYMENT_CANCEL_AUTH_CODE";
    public static final String DEVICE_SUCCESS = "GEOCODER.DEVICE.SUCCESS";
    public static final String DEVICE_ERROR = "GEOCODER.DEVICE.ERROR";
    public static final String HTTP_SUCCESS = "GEOCODER.HTTP.SUCCESS";
    public static final String HTTP_ERROR = "GEOCODER.HTTP.ERROR";
    public static final String SEND_RECEIPT = "SEND_RECEIPT";
    public static final String PAYMENT_METHOD_CHANGED = "PAYMENT_METHOD_CHANGED";
    public static final String PAYMENT_ROUND_UP_CHANGED = "PAYMENT_ROUND_UP_CHANGED";
    public static final String PAYMENT_TIP_CHANGED = "PAYMENT_TIP_CHANGED";
    public static final String PROTECT_PAYMENT_CHANGED = "PROTECT_PAYMENT_CHANGED";
    public static final String PROTECT_HISTORY_CHANGED = "PROTECT_HISTORY_CHANGED";
    public static final String DRIVER_CREATED = "DRIVER_CREATED";
    public static final String DRIVER_UPDATED = "DRIVER_UPDATED";
    public static final String DRIVER_DELETED = "DRIVER_DELETED";
    public static final String PAYMENT_SETTINGS_METHOD_ADDED = "PAYMENT_SETTINGS_METHOD_ADDED";
    public static final String PAYMENT_SETTINGS_METHOD_CHANGED = "PAYMENT_SETTINGS_METHOD_CHANGED";
    public static final String PAYMENT_SETTINGS_METHOD_DELETED = "PAYMENT_SETTINGS_METHOD_DELETED";
    public static final String PAYMENT_SETTINGS_METHOD_AS_DEFAULT = "PAYMENT_SETTINGS_METHOD_AS_DEFAULT";
    public static final String RESET_ORDER_OPTIONS = "RESET_ORDER_OPTIONS";
    public static final String SERVER_NOT_AVAILABLE = "SERVER_NOT_AVAILABLE";
    //endregion

    private static final String TAG = "Tracking";
    /**
     * getInstance creates the shared instance lazily, and nothing here ever resets it, so the
     * state that init sets persists for every later caller.
     */
    private static Tracking mInstance;
    /**
     * Null until init runs; track uses it without a check, so calling track first throws
     * NullPointerException.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private Tracking() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Tracking getInstance() {
        if (mInstance == null) {
            mInstance = new Tracking();
        }

        return mInstance;
    }

    /**
     * Stores the Firebase Analytics instance for the given Context; calling it again just replaces
     * the stored reference.
     */
    public void init(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Shorthand for track with a null value, so the logged bundle holds only the category.
     */
    public void track(@NonNull String category, @NonNull String eventName) {
        track(category, eventName, null);
    }

    /**
     * Logs eventName to Firebase with a bundle holding the category and, when present, the value.
     * For example, track(PAYMENT, PAYMENT_TIP_CHANGED, "5") logs event "PAYMENT_TIP_CHANGED" with
     * category "PAYMENT" and value "5".
     */
    public void track(@NonNull String category, @NonNull String eventName, @Nullable String value) {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);

        // TextUtils.isEmpty covers both null and "", so an empty value is left out of the bundle
        // rather than sent as an empty string; track(ORDER, ORDER_CREATED, "") logs only category
        // "ORDER".
        if (!TextUtils.isEmpty(value)) {
            bundle.putString("value", value);
        }

        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Sends one Adjust event identified by its token, with no category, value or other parameters
     * attached. It works independently of init and the Firebase instance.
     */
    public void trackAdjustEvent(@Nullable String eventToken) {
        // A null or empty token is logged at debug level and dropped instead of creating an
        // AdjustEvent.
        if (TextUtils.isEmpty(eventToken)) {
            Timber.d("trackAdjustEvent event is empty or null");
            return;
        }

        Adjust.trackEvent(new AdjustEvent(eventToken));
    }

}
