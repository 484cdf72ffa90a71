/*
 * Immutable value holding a nullable app token and a nullable BrandingAdjustAndroidDataActions.
 * The @Json names on the constructor bind them to the JSON keys "app_token" and "actions".
 * Equality, hashing and toString cover both fields, so two instances built from the same values
 * compare equal.
 */
package eu.syrelio.common.brandingconfig;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class BrandingAdjustAndroidData {
    @Nullable
    private final String appToken;
    @Nullable
    private final BrandingAdjustAndroidDataActions actions;

    public BrandingAdjustAndroidData(@Json(name = "app_token") @Nullable String appToken, @Json(name = "actions") @Nullable BrandingAdjustAndroidDataActions actions) {
        this.appToken = appToken;
        this.actions = actions;
    }

    @Nullable
    public final BrandingAdjustAndroidDataActions getActions() {
        return this.actions;
    }

    @Nullable
    public final String getAppToken() {
        return this.appToken;
    }

    /**
     * Builds a new instance purely from the arguments; nothing is taken from this object. To keep
     * a field unchanged, pass its current getter value.
     */
    public final BrandingAdjustAndroidData copy(@Json(name = "app_token") @Nullable String appToken, @Json(name = "actions") @Nullable BrandingAdjustAndroidDataActions actions) {
        return new BrandingAdjustAndroidData(appToken, actions);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrandingAdjustAndroidData)) {
            return false;
        }
        BrandingAdjustAndroidData brandingAdjustAndroidData = (BrandingAdjustAndroidData) other;
        // Intrinsics.areEqual treats two nulls as equal, so two instances with no token and no
        // actions compare equal.
        if (!Intrinsics.areEqual(this.appToken, brandingAdjustAndroidData.appToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actions, brandingAdjustAndroidData.actions)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0. With no token and no actions the hash is 0; with only a token
        // whose hash is h, it is 31*h.
        return ((this.appToken == null ? 0 : this.appToken.hashCode()) * 31) + (this.actions == null ? 0 : this.actions.hashCode());
    }

    @Override
    public String toString() {
        return "BrandingAdjustAndroidData(appToken=" + this.appToken + ", actions=" + this.actions + ')';
    }
}
