/*
 * Immutable wrapper around one BrandingAdjustAndroidData, bound to the JSON key "android". Unlike
 * the nested types, its single field is non-null: the constructor and copy both reject null, and
 * hashCode depends on that.
 */
package eu.syrelio.common.brandingconfig;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class BrandingAdjustData {
    private final BrandingAdjustAndroidData androidAdjustData;

    /**
     * Fails immediately on a null argument, with androidAdjustData named in the error.
     */
    public BrandingAdjustData(@Json(name = "android") BrandingAdjustAndroidData brandingAdjustAndroidData) {
        Intrinsics.checkNotNullParameter(brandingAdjustAndroidData, "androidAdjustData");
        this.androidAdjustData = brandingAdjustAndroidData;
    }

    public final BrandingAdjustAndroidData getAndroidAdjustData() {
        return this.androidAdjustData;
    }

    public final BrandingAdjustData copy(@Json(name = "android") BrandingAdjustAndroidData brandingAdjustAndroidData) {
        Intrinsics.checkNotNullParameter(brandingAdjustAndroidData, "androidAdjustData");
        return new BrandingAdjustData(brandingAdjustAndroidData);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrandingAdjustData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.androidAdjustData, ((BrandingAdjustData) other).androidAdjustData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // No null check is needed because the constructor guarantees a non-null field. The hash is
        // simply the wrapped object's hash.
        return this.androidAdjustData.hashCode();
    }

    @Override
    public String toString() {
        return "BrandingAdjustData(androidAdjustData=" + this.androidAdjustData + ')';
    }
}
