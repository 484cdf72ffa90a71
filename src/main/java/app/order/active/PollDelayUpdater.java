/*
 * Records the poll delay for the next cycle from each fetched order, writing it into the array
 * shared with PollTrigger.
 */
package app.order.active;

import eu.syrelio.api.model.order.Order;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PollDelayUpdater extends Lambda implements Function1 {
   final long[] pollDelayInSeconds;
   final ActiveOrderStore store;
   final long fallback;

   PollDelayUpdater(long[] pollDelayInSeconds, ActiveOrderStore store, long fallback) {
      super(1);
      this.pollDelayInSeconds = pollDelayInSeconds;
      this.store = store;
      this.fallback = fallback;
   }

   public final void invoke(Order order) {
      // Overwrites the delay on every order. For example, an order with pollIntervalSeconds 0 and
      // a fallback of 5 stores 5, while an order with 30 stores 30 whatever the fallback.
      this.pollDelayInSeconds[0] = ActiveOrderStore.pickDelay(this.store, order.getPollIntervalSeconds(), this.fallback);
   }

   @Override
   public Object invoke(Object o) {
      invoke((Order)o);
      return Unit.INSTANCE;
   }
}
