/*
 * Immutable JSON model with a required list of input fields and an optional display text, mapped
 * to "feldliste" and "anzeigetext". Equality, hashing and copy cover both fields, and the class is
 * Serializable.
 */
package eu.syrelio.api.model.order;

import java.io.Serializable;
import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
public final class PaymentInput implements Serializable {
    private final List<InputField> fieldList;
    @Nullable
    private final String text;

    /**
     * fieldList must not be null and fails fast if it is; text may be null.
     */
    public PaymentInput(@Json(name = "anzeigetext") @Nullable String text, @Json(name = "feldliste") List<InputField> fieldList) {
        Intrinsics.checkNotNullParameter(fieldList, "fieldList");
        this.text = text;
        this.fieldList = fieldList;
    }

    public final PaymentInput copy(@Json(name = "anzeigetext") @Nullable String text, @Json(name = "feldliste") List<InputField> fieldList) {
        Intrinsics.checkNotNullParameter(fieldList, "fieldList");
        return new PaymentInput(text, fieldList);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentInput)) {
            return false;
        }
        PaymentInput paymentInput = (PaymentInput) other;
        return Intrinsics.areEqual(this.text, paymentInput.text) && Intrinsics.areEqual(this.fieldList, paymentInput.fieldList);
    }

    public final List<InputField> getFieldList() {
        return this.fieldList;
    }

    @Nullable
    public final String getText() {
        return this.text;
    }

    @Override
    public int hashCode() {
        String text = this.text;
        // A null text hashes as 0. For example, a null text with an empty list gives 0 * 31 + 1 =
        // 1, because an empty List hashes to 1.
        return ((text == null ? 0 : text.hashCode()) * 31) + this.fieldList.hashCode();
    }

    @Override
    public String toString() {
        return "PaymentInput(text=" + this.text + ", fieldList=" + this.fieldList + ")";
    }
}
