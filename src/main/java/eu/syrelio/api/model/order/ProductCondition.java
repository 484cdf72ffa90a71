/*
 * Pairs an optional text with a required UserStatus and gives the pair value semantics through
 * equals, hashCode and toString. ProductConditionJsonAdapter reads and writes it, and Product
 * holds one as its conditions field.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

/**
 * Condition attached to a product. requiredStatus is mandatory; text is optional and may be null.
 * Serializable, so an unmet condition goes back with the confirmation screen's result.
 */
@JsonClass(generateAdapter = true)
public final class ProductCondition implements Serializable {
    @Nullable private final String text;
    private final UserStatus requiredStatus;

    public ProductCondition(@Json(name = "text") @Nullable final String text, @Json(name = "registrierungs_status") final UserStatus requiredStatus) {
        super();
        // Only requiredStatus is checked, since text is allowed to be null.
        Intrinsics.checkNotNullParameter(requiredStatus, "requiredStatus");
        this.text = text;
        this.requiredStatus = requiredStatus;
    }

    public final UserStatus getRequiredStatus() {
        return this.requiredStatus;
    }

    @Nullable
    public final String getText() {
        return this.text;
    }

    public final ProductCondition copy(@Json(name = "text") @Nullable final String text, @Json(name = "registrierungs_status") final UserStatus requiredStatus) {
        Intrinsics.checkNotNullParameter(requiredStatus, "requiredStatus");
        return new ProductCondition(text, requiredStatus);
    }

    @Override
    public boolean equals(@Nullable final Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof ProductCondition)) {
            return false;
        }
        final ProductCondition productCondition = (ProductCondition)that;
        // requiredStatus is compared by reference with ==, and text is compared through
        // Intrinsics.areEqual, which treats two nulls as equal.
        return Intrinsics.areEqual(this.text, productCondition.text) && this.requiredStatus == productCondition.requiredStatus;
    }

    @Override
    public int hashCode() {
        // A null text contributes 0. In that case the result is just requiredStatus.hashCode(),
        // because 0 * 31 adds nothing.
        final String text = this.text;
        int n = 0;
        if (text != null) {
            n = text.hashCode();
        }
        return n * 31 + this.requiredStatus.hashCode();
    }

    @Override
    public String toString() {
        return "ProductCondition(text=" + this.text + ", requiredStatus=" + this.requiredStatus + ")";
    }
}
