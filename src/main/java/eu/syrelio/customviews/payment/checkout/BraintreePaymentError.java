package eu.syrelio.customviews.payment.checkout;

import io.NonNull;

/**
 * The original failure is kept as the cause, so a reported error still carries the underlying
 * payment exception.
 */
public final class BraintreePaymentError extends IllegalStateException {
  public BraintreePaymentError( @NonNull Throwable throwable ) {
    super( "Checkout failed", throwable );
  }
}
