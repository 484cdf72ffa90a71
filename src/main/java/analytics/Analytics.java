package analytics;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

public final class Analytics {

    /**
     * Set by init; logging before init throws NullPointerException.
     */
    private static FirebaseAnalytics firebaseAnalytics;
    public static final Analytics INSTANCE = new Analytics();

    private Analytics() {}

    public final void init(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Log analytics event
     * @param category any defined {@link AnalyticsCategory}.
     * @param action the action to take (Analytics Naming Convention).
     */
    public static final void logEvent(AnalyticsCategory category, String action) {
        // Mask 12 sets bits 4 and 8, so both label and parameters take their defaults.
        logEventWithParams$default(category, action, null, null, 12, null);
    }

    /**
     * Log analytics event
     * @param category any defined {@link AnalyticsCategory}.
     * @param action the action to take (Analytics Naming Convention).
     * @param label the label tag associated with the action (anything of interest).
     */
    public static final void logEventWithLabel(AnalyticsCategory category, String action, String label) {
        // Mask 8 keeps the given label and defaults only the parameters.
        logEventWithParams$default(category, action, label, null, 8, null);
    }

    /**
     * Log analytics event
     * @param category any defined {@link AnalyticsCategory}.
     * @param action the action to take (Analytics Naming Convention).
     * @param label the label tag associated with the action (anything of interest).
     * @param paramsAction the custom parameters to be sent in the {@link Bundle} of the current event
     */
    public static final void logEventWithParams(AnalyticsCategory category, String action, String label,
            Function1<? super Bundle, Unit> paramsAction) {
        // Action name rules: 1 to 40 characters, a leading letter, then only letters, digits or
        // underscores. Violations throw rather than being dropped quietly.
        if (action.length() == 0) {
            throw new IllegalArgumentException("Action must not be empty");
        }
        if (action.length() > 40) {
            throw new IllegalArgumentException("Action \"" + action + "\" must be only up to 40 characters long");
        }
        // Empty actions were rejected above, so first always has a character.
        if (!Character.isLetter(StringsKt.first(action))) {
            throw new IllegalArgumentException("Action \"" + action + "\" must start with an alphabetic character");
        }
        for (int i = 0; i < action.length(); i++) {
            char c = action.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_') {
                throw new IllegalArgumentException("Action \"" + action
                        + "\" must only consist of alphanumeric characters and underscores");
            }
        }

        Bundle params = new Bundle();
        params.putString("category", category.getValue());
        // An empty label adds no "value" parameter; a null label throws NullPointerException.
        if (label.length() > 0) {
            params.putString("value", label);
        }
        // Runs after category and value are set, so the callback may overwrite them; every key,
        // built in or custom, is then checked by the same rules as the action.
        paramsAction.invoke(params);
        for (String key : params.keySet()) {
            if (key.length() == 0) {
                throw new IllegalArgumentException("Parameter key must not be empty");
            }
            if (key.length() > 40) {
                throw new IllegalArgumentException("Parameter key \"" + key
                        + "\" must be only up to 40 characters long");
            }
            if (!Character.isLetter(StringsKt.first(key))) {
                throw new IllegalArgumentException("Parameter key \"" + key
                        + "\" must start with an alphabetic character");
            }
            for (int i = 0; i < key.length(); i++) {
                char c = key.charAt(i);
                if (!Character.isLetterOrDigit(c) && c != '_') {
                    throw new IllegalArgumentException("Parameter key \"" + key
                            + "\" must only consist of alphanumeric characters and underscores");
                }
            }
        }
        // Sent only after every check passes, so a single bad key drops the whole event.
        firebaseAnalytics.logEvent(action, params);
    }

    /**
     * Applies the defaults chosen by the mask: 4 for the label, 8 for the parameters action.
     */
    public static void logEventWithParams$default(AnalyticsCategory category, String action, String label,
            Function1 paramsAction, int mask, Object marker) {
        logEventWithParams(category, action, (mask & 4) != 0 ? "" : label,
                (mask & 8) != 0 ? NoOpParamsAction.INSTANCE : paramsAction);
    }

    /**
     * Log analytics event
     * @param appDeepLink the app deep link that was used to open the landing page
     * @param referrer optional referrer of landing page
     */
    public final void logDeepLink(@Nullable String appDeepLink, @Nullable Uri referrer) {
        Bundle params = new Bundle();
        // A null deep link is sent as an empty value so the key is always present.
        params.putString("value", appDeepLink == null ? "" : appDeepLink);
        params.putString("category", AnalyticsCategory.LANDING_PAGE.getValue());
        if (referrer != null) {
            params.putString("referrer", referrer.toString());
        }
        // Sent straight to Firebase, skipping the name checks in logEventWithParams.
        firebaseAnalytics.logEvent("DEEP_LINK", params);
    }

    /**
     * Tracks an event for adjust using the event token
     * @param eventToken the adjust event token, ignored when null
     */
    public static final void trackAdjustEvent(@Nullable String eventToken) {
        // Null tokens are dropped so Adjust never gets an event without a token.
        if (eventToken == null) {
            return;
        }
        Adjust.trackEvent(new AdjustEvent(eventToken));
    }
}
