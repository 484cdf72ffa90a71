/*
 * Forwards every item of the state stream to the store's storeResult, so lastResult and the
 * repository stay in step with what subscribers see.
 */
package app.order.active;

import eu.syrelio.api.model.order.Order;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.resource.Resource;

final class ResultStorer extends Lambda implements Function1 {
   final ActiveOrderStore store;

   ResultStorer(ActiveOrderStore store) {
      super(1);
      this.store = store;
   }

   public final void invoke(Resource<Order> result) {
      ActiveOrderStore target = this.store;
      // A null item fails here with an exception before it reaches the store.
      Intrinsics.checkNotNull(result);
      ActiveOrderStore.storeResultFor(target, result);
   }

   @Override
   public Object invoke(Object o) {
      invoke((Resource<Order>)o);
      return Unit.INSTANCE;
   }
}
