/*
 * Maps each fetched order before it enters the store's streams, and is applied by fetchOrder
 * through ServicesUtilsFunction.
 */
package app.order.active;

import eu.syrelio.api.model.order.Order;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.order.payment.OrderOptionsKt;
import app.res.ObservableMapper;
import app.res.ServicesHelper;

/**
 * Returns the order unchanged when ObservableMapper.isNotHms is true; otherwise it returns the
 * result of OrderOptionsKt.mapOrder.
 */
public final class OrderOptionsMapper extends Lambda implements Function1 {
   /**
    * Read on every invoke, so the branch is chosen per item, not fixed at construction.
    */
   final ServicesHelper servicesHelper;

   public OrderOptionsMapper(ServicesHelper servicesHelper) {
      super(1);
      this.servicesHelper = servicesHelper;
   }

   @Override
   public final Object invoke(Object item) {
      Intrinsics.checkNotNullParameter(item, "item");
      if (ObservableMapper.isNotHms(this.servicesHelper)) {
         return item;
      }
      // The item must be an Order here, or the cast throws.
      return OrderOptionsKt.mapOrder((Order)item);
   }
}
