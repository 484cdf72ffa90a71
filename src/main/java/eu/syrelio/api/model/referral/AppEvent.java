/*
 * Immutable value for one referral event read from JSON: a start type, an optional referring app
 * id and a required deep link. AppEventJsonAdapter fills the constructor from the JSON keys
 * "event", "deeplink_app_id" and "deeplink". The constructor rejects a null event or deep link, so
 * every instance has both. Equality and hashing use all three fields, and two null referrers count
 * as equal.
 */
package eu.syrelio.api.model.referral;

import org.jetbrains.annotations.NotNull;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class AppEvent {
    private final ReferralType event;
    /**
     * This is the only field that may be null, and equals, hashCode and toString each handle that
     * case.
     */
    private final @org.jetbrains.annotations.Nullable String referrer;
    private final String deepLink;

    public AppEvent(ReferralType event, @Json(name = "deeplink_app_id") @org.jetbrains.annotations.Nullable String referrer,
            @Json(name = "deeplink") String deepLink) {
        // Both null checks run before any field is assigned, so a rejected call throws without
        // building an object.
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        this.event = event;
        this.referrer = referrer;
        this.deepLink = deepLink;
    }

    public final String getDeepLink() {
        return this.deepLink;
    }

    public final ReferralType getEvent() {
        return this.event;
    }

    public final @org.jetbrains.annotations.Nullable String getReferrer() {
        return this.referrer;
    }

    /**
     * Builds a fresh instance from the arguments alone; no argument falls back to this object's
     * current value.
     */
    public final AppEvent copy(ReferralType event, @Json(name = "deeplink_app_id") @NotNull String referrer,
            @Json(name = "deeplink") String deepLink) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        return new AppEvent(event, referrer, deepLink);
    }

    @Override
    public boolean equals(@NotNull Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof AppEvent)) {
            return false;
        }

        AppEvent appEvent = (AppEvent) other;
        // Enum constants are singletons, so comparing references is enough for the event.
        if ((this.event != appEvent.event)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.referrer, appEvent.referrer)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.deepLink, appEvent.deepLink)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31, using 0 for a null referrer. For example, an event
        // hash of 2, a null referrer and the deep link "a" (hash 97) give (2*31+0)*31+97 = 2019.
        // Overflow wraps silently in int arithmetic.
        int result = this.event.hashCode() * 31;
        String str = this.referrer;
        return ((result + ((str == null) ? 0 : str.hashCode())) * 31) + this.deepLink.hashCode();
    }

    @Override
    public String toString() {
        return "AppEvent(event=" + this.event + ", referrer=" + this.referrer + ", deepLink=" + this.deepLink + ")";
    }
}
