package app.order.payment;

import cache.TimedCache;
import core.Unit;
import eu.syrelio.api.model.payment.PaymentSettings;
import functions.Function1;
import internal.FunctionReferenceImpl;
import app.kotlin.Intrinsics;

/**
 * Function reference to TimedCache.save, bound to the cache passed in.
 */
final class SettingsSaver extends FunctionReferenceImpl implements Function1 {
  SettingsSaver(Object obj) {
    super(1, obj, TimedCache.class, "save", "save(Ljava/lang/Object;)V", 0);
  }

  @Override
  public Object invoke(Object obj) {
    save((PaymentSettings) obj);
    return Unit.a;
  }

  public final void save(PaymentSettings paymentSettings) {
    Intrinsics.f(paymentSettings, "p0");
    ((TimedCache) this.b_5).save(paymentSettings);
  }
}
