/*
 * Counts the payment methods that isCounted accepts; whether a method counts depends on
 * servicesHelper.isHms(), which is queried once for each method.
 */
package app.order.payment;

import eu.syrelio.api.model.order.PaymentMethod;

import kotlin.jvm.internal.Intrinsics;
import app.res.ServicesHelper;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PaymentMethodCounter {
  private final ServicesHelper servicesHelper;

  public PaymentMethodCounter(ServicesHelper servicesHelper) {
    Intrinsics.checkNotNullParameter(servicesHelper, "servicesHelper");
    this.servicesHelper = servicesHelper;
  }

  /**
   * Google Pay methods are excluded only on HMS devices; cash methods are always
   * excluded.
   */
  private final boolean isCounted(PaymentMethod paymentMethod) {
    // Example: when isHms() is false, a method with isGooglepayBraintree() true still counts
    // unless its isBar() is also true.
    if (this.servicesHelper.isHms() && paymentMethod.isGooglepayBraintree()) {
      return false;
    }
    if (paymentMethod.isBar()) {
      return false;
    }
    return true;
  }

  public final int count(List<PaymentMethod> list) {
    Intrinsics.checkNotNullParameter(list, "paymentMethods");
    Iterable<PaymentMethod> iterable = list;
    boolean isCollection = iterable instanceof Collection;
    int result = 0;
    // A known-empty collection skips the loop and returns 0; any other input is iterated.
    if (!isCollection || !((Collection) iterable).isEmpty()) {
      int counted = 0;
      for (PaymentMethod paymentMethod : iterable) {
        if (isCounted(paymentMethod)) {
          // Incrementing past Integer.MAX_VALUE wraps to Integer.MIN_VALUE, which the negative
          // check below catches.
          counted++;
          // Reports an overflowing count
          if (counted < 0) {
            CollectionsKt.throwCountOverflow();
          }
        }
      }
      result = counted;
    }
    return result;
  }
}
