/*
 * Signals a missing order as an IllegalStateException that always wraps a non-null cause.
 */
package eu.syrelio.data.activeorder;

import kotlin.jvm.internal.Intrinsics;

public final class OrderNotFoundException extends IllegalStateException {

  public OrderNotFoundException(Throwable cause) {
    super(cause);
    Intrinsics.checkNotNullParameter(cause, "cause");
  }
}
