/*
 * Wraps TimedCache.save, bound to the cache given to the constructor, as a Function1 so
 * SettingsLoader can store fetched settings from doOnSuccess.
 */
package app.order.payment;

import cache.TimedCache;
import kotlin.Unit;
import eu.syrelio.api.model.payment.PaymentSettings;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class SettingsSaver extends FunctionReferenceImpl implements Function1 {
  SettingsSaver(Object obj) {
    super(1, obj, TimedCache.class, "save", "save(Ljava/lang/Object;)V", 0);
  }

  @Override
  public Object invoke(Object obj) {
    save((PaymentSettings) obj);
    return Unit.INSTANCE;
  }

  /**
   * Casts the stored receiver back to TimedCache and saves the non-null settings into it.
   */
  public final void save(PaymentSettings paymentSettings) {
    Intrinsics.checkNotNullParameter(paymentSettings, "p0");
    ((TimedCache) this.receiver).save(paymentSettings);
  }
}
