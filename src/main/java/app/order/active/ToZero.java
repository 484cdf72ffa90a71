/*
 * Maps each refresh signal to 0L. PollTrigger merges that value with its timer, so a refresh
 * triggers the next poll without waiting.
 */
package app.order.active;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ToZero extends Lambda<Long> implements Function1<Unit, Long> {
   public static final ToZero INSTANCE = new ToZero();

   ToZero() {
      super(1);
   }

   @Override
   public final Long invoke(Unit it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return 0L;
   }
}
