/*
 * Decides, for each error seen by observeOrder's retryWhen, whether to stop or wait and retry.
 */
package app.order.active;

import eu.syrelio.api.client.taxibackend.RetrofitException;
import eu.syrelio.data.activeorder.OrderNotFoundException;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import retrofit2.HttpException;

final class NotFoundCheck extends Lambda<ObservableSource<? extends Object>> implements Function1<Throwable, ObservableSource<? extends Object>> {
   final ActiveOrderStore store;

   NotFoundCheck(ActiveOrderStore store) {
      super(1);
      this.store = store;
   }

   // A 404 means the order is gone; any other error retries after connection polling.
   @Override
   public final ObservableSource<? extends Object> invoke(Throwable err) {
      Intrinsics.checkNotNullParameter(err, "err");
      boolean isRetrofitError = err instanceof RetrofitException;
      Throwable cause = null;
      Throwable retrofitError;
      if (isRetrofitError) {
         retrofitError = (RetrofitException)err;
      } else {
         retrofitError = null;
      }
      if (retrofitError != null) {
         cause = retrofitError.getCause();
      }
      return cause instanceof HttpException && ((HttpException)cause).code() == 404
              ? Observable.error(new OrderNotFoundException(err)) : ActiveOrderStore.connectionPollingOf(this.store);
   }
}
