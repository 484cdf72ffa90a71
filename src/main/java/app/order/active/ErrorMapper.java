/*
 * Turns a stream error into a Resource.Error that carries the Throwable and no order. Because the
 * value is null, storeResult keeps the order in the repository when it receives this item.
 */
package app.order.active;

import eu.syrelio.api.model.order.Order;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.resource.Resource;

final class ErrorMapper extends Lambda<Resource<Order>> implements Function1<Throwable, Resource<Order>> {
   public static final ErrorMapper INSTANCE = new ErrorMapper();

   ErrorMapper() {
      super(1);
   }

   @Override
   public final Resource<Order> invoke(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // onErrorReturn emits this once and then completes the stream.
      return (Resource)(new Resource.Error(null, it));
   }
}
