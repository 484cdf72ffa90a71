/*
 * The repeatWhen handler for polling. Each completed fetch is mapped to a wait that emits when the
 * stored delay elapses or when refresh() is called, and that emission starts the next fetch.
 */
package app.order.active;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PollTrigger extends Lambda<ObservableSource<?>> implements Function1<Observable<Object>, ObservableSource<?>> {
   final long[] pollDelayInSeconds;
   final ActiveOrderStore store;

   PollTrigger(long[] pollDelayInSeconds, ActiveOrderStore store) {
      super(1);
      this.pollDelayInSeconds = pollDelayInSeconds;
      this.store = store;
   }

   // Polls again once the delay has passed or a refresh is requested.
   private static final ObservableSource nextPoll(long[] $pollDelay, ActiveOrderStore this$0, Object it) {
      Intrinsics.checkNotNullParameter($pollDelay, "$pollDelay");
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter(it, "it");
      Observable timer = Observable.timer($pollDelay[0], TimeUnit.SECONDS);
      Observable refreshes = ActiveOrderStore.getRefreshSubject(this$0);
      Function1 toZero = ToZero.INSTANCE;
      return timer.mergeWith(refreshes.map(o -> toZeroDelay(toZero, o)));
   }

   private static final Long toZeroDelay(Function1 $tmp0, Object o) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      return (Long)$tmp0.invoke(o);
   }

   @Override
   public final ObservableSource<?> invoke(Observable<Object> o) {
      Intrinsics.checkNotNullParameter(o, "o");
      // flatMap opens a new wait for every completion signal repeatWhen passes in.
      return o.flatMap(o1 -> nextPoll(this.pollDelayInSeconds, this.store, o1));
   }
}
