/*
 * Wraps each fetched order in Resource.Success, so orders and errors share the Resource type on
 * the state stream.
 */
package app.order.active;

import eu.syrelio.api.model.order.Order;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.resource.Resource;

final class SuccessMapper extends Lambda<Resource<Order>> implements Function1<Order, Resource<Order>> {
   public static final SuccessMapper INSTANCE = new SuccessMapper();

   SuccessMapper() {
      super(1);
   }

   @Override
   public final Resource<Order> invoke(Order it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Every order is wrapped with no filtering, so repeated polls of an unchanged order each
      // emit a new Success.
      return (Resource)(new Resource.Success(it));
   }
}
