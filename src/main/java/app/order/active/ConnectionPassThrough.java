/*
 * Identity predicate on a connectivity flag. As a filter it lets only true values through, so
 * connectionPolling can end early only when the connection is up.
 */
package app.order.active;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ConnectionPassThrough extends Lambda<Boolean> implements Function1<Boolean, Boolean> {
   public static final ConnectionPassThrough INSTANCE = new ConnectionPassThrough();

   ConnectionPassThrough() {
      super(1);
   }

   @Override
   public final Boolean invoke(Boolean connected) {
      // A null flag is rejected with an exception instead of being passed on.
      Intrinsics.checkNotNullParameter(connected, "connected");
      return connected;
   }
}
