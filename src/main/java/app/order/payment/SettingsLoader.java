/*
 * Builds one load of payment settings for each reload trigger of PaymentSettingsRepository,
 * reading the repository's cache and API service through its static accessors.
 */
package app.order.payment;

import api.BookmarkSource;
import cache.TimedCache;
import kotlin.Unit;
import eu.syrelio.api.model.payment.PaymentSettings;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Maybe;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import app.resource.Resource;
import app.resource.ResourceExtensionsKt;

final class SettingsLoader extends Lambda<ObservableSource<? extends Resource<PaymentSettings>>> implements Function1<Unit, ObservableSource<? extends Resource<PaymentSettings>>> {
  /**
   * The repository whose cache and API service every load uses.
   */
  final /* synthetic */ PaymentSettingsRepository this$0;

  SettingsLoader(PaymentSettingsRepository paymentSettingsRepository) {
    super(1);
    this.this$0 = paymentSettingsRepository;
  }

  private static final PaymentSettings invoke$lambda$0(Function1 function1, Object obj) {
    Intrinsics.checkNotNullParameter(function1, "$tmp0");
    return (PaymentSettings) function1.invoke(obj);
  }

  private static final void invoke$lambda$1(Function1 function1, Object obj) {
    Intrinsics.checkNotNullParameter(function1, "$tmp0");
    function1.invoke(obj);
  }

  // Uses fresh cached settings; otherwise loads them and stores the result in the cache.
  @Override
  public final ObservableSource<? extends Resource<PaymentSettings>> invoke(Unit unit) {
    Intrinsics.checkNotNullParameter(unit, "it");
    TimedCache cache = PaymentSettingsRepository.access$getPaymentSettingsCache$p(this.this$0);
    Function1 dataGetter = DataGetter.INSTANCE;
    // onErrorComplete turns a cache error into an empty result, so a failing cache read falls back
    // to the network instead of failing the load.
    Maybe cached = cache.getIfFresh().map(o -> invoke$lambda$0(dataGetter, o)).onErrorComplete();
    Single remote = BookmarkSource.getPaymentSettings(PaymentSettingsRepository.access$getApiService$p(this.this$0));
    Function1 saver = new SettingsSaver(PaymentSettingsRepository.access$getPaymentSettingsCache$p(this.this$0));
    // The remote Single is subscribed only when the cached Maybe completes empty; on success its
    // value is written to the cache through SettingsSaver before it is emitted.
    Single result = cached.switchIfEmpty(remote.doOnSuccess(o -> invoke$lambda$1(saver, o)));
    Intrinsics.checkNotNullExpressionValue(result, "switchIfEmpty(...)");
    return ResourceExtensionsKt.singleToResourceStream(result);
  }
}
