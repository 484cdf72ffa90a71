/*
 * Immutable value pairing a transaction detail's status with its text;
 * TransactionDetailJsonAdapter converts it to and from JSON. The three is-methods compare the
 * status by identity, and equals and hashCode cover both fields.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
public final class TransactionDetail {

    private final TransactionDetailStatus status;

    private final String statusText;

    /**
     * Neither argument is null-checked; both values are kept as given, and hashCode expects both
     * to be non-null.
     */
    public TransactionDetail(@Json(name="status") TransactionDetailStatus status, @Json(name="text") String statusText) {
        this.status = status;
        this.statusText = statusText;
    }

    public final TransactionDetailStatus getStatus() {
        return status;
    }

    public final String getStatusText() {
        return statusText;
    }

    public final boolean isFinished() {
        return status == TransactionDetailStatus.FINISHED;
    }

    public final boolean isProcessing() {
        return status == TransactionDetailStatus.PROCESSING;
    }

    public final boolean isOpen() {
        return status == TransactionDetailStatus.OPEN;
    }

    /**
     * Returns a new instance built only from the two arguments; nothing is taken from this one.
     */
    public final TransactionDetail copy(@Json(name="status") TransactionDetailStatus status, @Json(name="text") String statusText) {
        return new TransactionDetail(status, statusText);
    }

    @Override // java.lang.Object
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransactionDetail)) {
            return false;
        }
        TransactionDetail rdPaymentDetailData = (TransactionDetail) other;
        // Enum constants compare by reference, and Intrinsics.areEqual compares the text with a
        // null-tolerant equals.
        return this.status == rdPaymentDetailData.status && Intrinsics.areEqual(this.statusText, rdPaymentDetailData.statusText);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines as 31 times the status hash plus the text hash; enum hashes are identity-based,
        // so the result can differ between runs.
        return this.statusText.hashCode() + (this.status.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "TransactionDetail(status=" + this.status + ", statusText=" + this.statusText + ')';
    }
}
