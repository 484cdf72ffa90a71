/*
 * Wraps the cause of a failed checkout in an IllegalStateException with the fixed message
 * "Checkout failed".
 */
package eu.syrelio.customviews.payment.checkout;

import org.jetbrains.annotations.NotNull;

public final class BraintreePaymentError extends IllegalStateException {
  public BraintreePaymentError( @NotNull Throwable throwable ) {
    super( "Checkout failed", throwable );
  }
}
