/*
 * Immutable value holding what one Braintree nonce request needs: a required client id, an
 * optional currency, the amount and whether 3D Secure is used. PaymentPresenter builds one per
 * card or Google Pay checkout and hands it to the view, and equality, hashing and text form cover
 * all four fields.
 */
package app.payment3;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class BraintreePayment {

	private final double amount;
	private final String clientId;
	@Nullable
	private final String currency;
	private final boolean use3dSecure;

	public BraintreePayment(final String clientId, @Nullable final String currency, final double amount, final boolean use3dSecure) {
		// A null clientId throws here, which is what lets hashCode call clientId.hashCode()
		// without a null check.
		Intrinsics.checkNotNullParameter(clientId, "clientId");
		this.clientId = clientId;
		this.currency = currency;
		this.amount = amount;
		this.use3dSecure = use3dSecure;
	}

	public final double getAmount() {
		return amount;
	}

	public final String getClientId() {
		return clientId;
	}

	@Nullable
	public final String getCurrency() {
		return currency;
	}

	public final boolean isUse3dSecure() {
		return use3dSecure;
	}

	@Override
	public boolean equals(@Nullable Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof BraintreePayment)) {
			return false;
		} else {
			BraintreePayment that = (BraintreePayment)other;
			if (!Intrinsics.areEqual(this.clientId, that.clientId)) {
				return false;
			} else if (!Intrinsics.areEqual(this.currency, that.currency)) {
				return false;
			} else if (Double.compare(this.amount, that.amount) != 0) {
				return false;
			} else {
				return this.use3dSecure == that.use3dSecure;
			}
		}
	}

	@Override
	public int hashCode() {
		int result = this.clientId.hashCode();
		result = result * 31 + (this.currency ==  null ? 0 : this.currency.hashCode());
		result = result * 31 + Double.hashCode(this.amount);
		return result * 31 + (this.use3dSecure ? 1 : 0);
	}

	@Override
	public String toString() {
		return "BraintreePayment(clientId=" + this.clientId + ", currency=" + this.currency + ", amount=" + this.amount + ", use3dSecure=" + this.use3dSecure + ')';
	}
}
