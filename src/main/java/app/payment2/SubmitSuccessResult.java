/*
 * Immutable result of a successful submission that holds a title, a message and an optional
 * payment method. Equality, hashing and the text form are built from all three fields.
 */
package app.payment2;

import eu.syrelio.api.model.order.PaymentMethod;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class SubmitSuccessResult {
    private final String message;
    @Nullable
    private final PaymentMethod paymentMethod;
    private final String title;

    /**
     * title and message must be non-null and throw otherwise; paymentMethod may be null.
     */
    public SubmitSuccessResult(String title, String message, @Nullable PaymentMethod paymentMethod) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        this.title = title;
        this.message = message;
        this.paymentMethod = paymentMethod;
    }

    public final String getMessage() {
        return this.message;
    }

    @Nullable
    public final PaymentMethod getPaymentMethod() {
        return this.paymentMethod;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubmitSuccessResult)) {
            return false;
        }
        SubmitSuccessResult submitSuccessResult = (SubmitSuccessResult) obj;
        // Payment methods are compared with their own equals, so whether two results match depends
        // on how PaymentMethod defines equality.
        if (!Intrinsics.areEqual(this.title, submitSuccessResult.title) || !Intrinsics.areEqual(this.message, submitSuccessResult.message) || !Intrinsics.areEqual(this.paymentMethod, submitSuccessResult.paymentMethod)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines title and then message with the multiply-by-31 scheme; a null payment method
        // adds 0 to the final sum.
        int result = (this.title.hashCode() * 31 + this.message.hashCode()) * 31;
        PaymentMethod paymentMethod = this.paymentMethod;
        return result + (paymentMethod == null ? 0 : paymentMethod.hashCode());
    }

    @Override
    public String toString() {
        String title = this.title;
        String message = this.message;
        PaymentMethod paymentMethod = this.paymentMethod;
        StringBuilder sb = new StringBuilder("SubmitSuccessResult(title=");
        sb.append(title);
        sb.append(", message=");
        sb.append(message);
        sb.append(", paymentMethod=");
        sb.append(paymentMethod);
        sb.append(")");
        return sb.toString();
    }
}
