/*
 * Predicate that holds while a later order has the same status as the order it was built with.
 */
package app.order.active;

import eu.syrelio.api.model.order.Order;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SameStatusFilter extends Lambda<Boolean> implements Function1<Order, Boolean> {
   final Order order;

   SameStatusFilter(Order order) {
      super(1);
      this.order = order;
   }

   @Override
   public final Boolean invoke(Order it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Statuses are compared by identity, so two equal enum constants match.
      return it.getOrderStatus() == this.order.getOrderStatus();
   }
}
