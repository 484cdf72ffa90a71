/*
 * Exposes payment settings as a shared stream of Resource values and lets callers save changed
 * settings. Each trigger on changeSubject runs SettingsLoader, which prefers a fresh entry in the
 * TimedCache and otherwise fetches from ApiService and caches the result. saveSettings sends the
 * update to the API, stores it in the cache and fires changeSubject, so subscribers of
 * settingsStream receive the saved values without a separate call. The cache, the relay and the
 * API service are the state this class shares with SettingsLoader.
 */
package app.order.payment;

import api.ApiService;
import cache.TimedCache;
import kotlin.Unit;
import eu.syrelio.api.model.payment.PaymentSettings;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import app.resource.Resource;
import app.resource.ResourceExtensionsKt;
import com.jakewharton.rxrelay2.PublishRelay;

public final class PaymentSettingsRepository {
  private final ApiService apiService;
  /**
   * Reload signal; each accepted Unit starts a new load through the switchMap built in the
   * constructor.
   */
  private final PublishRelay<Unit> changeSubject;
  private final TimedCache<PaymentSettings> paymentSettingsCache;
  private final Observable<Resource<PaymentSettings>> settingsStream;

  /**
   * Adapter that lets the Function1 loader act as the switchMap mapper.
   */
  private static final ObservableSource settingsStream$lambda$0(Function1 function1, Object obj) {
    Intrinsics.checkNotNullParameter(function1, "$tmp0");
    return (ObservableSource) function1.invoke(obj);
  }

  private static final void settingsStream$lambda$1(Function1 function1, Object obj) {
    Intrinsics.checkNotNullParameter(function1, "$tmp0");
    function1.invoke(obj);
  }

  public PaymentSettingsRepository(TimedCache<PaymentSettings> timedCache, ApiService apiService) {
    Intrinsics.checkNotNullParameter(timedCache, "paymentSettingsCache");
    Intrinsics.checkNotNullParameter(apiService, "apiService");
    this.paymentSettingsCache = timedCache;
    this.apiService = apiService;
    PublishRelay<Unit> relay = PublishRelay.create();
    Intrinsics.checkNotNullExpressionValue(relay, "create(...)");
    this.changeSubject = relay;
    // Each emission of changeSubject (on subscription and after saving) reloads the settings.
    Observable<Unit> triggers = relay.startWith(Unit.INSTANCE);
    final SettingsLoader settingsLoader = new SettingsLoader(this);
    // switchMap drops a load still in flight when a newer trigger arrives, so only the latest load
    // reaches subscribers.
    Observable switched = triggers.switchMap(o -> settingsStream$lambda$0(settingsLoader, o));
    Intrinsics.checkNotNullExpressionValue(switched, "switchMap(...)");
    // replay(1).autoConnect() shares one upstream subscription: it connects on the first
    // subscriber and gives each later subscriber the most recent value.
    Observable shared = ResourceExtensionsKt.accumulateResources(switched).replay(1).autoConnect();
    final class SubscribeAction extends Lambda implements Function1 {
      SubscribeAction() {
        super(1);
      }

      public final void onSubscribe(Disposable disposable) {
        PaymentSettingsRepository.this.changeSubject.accept(Unit.INSTANCE);
      }

      @Override
      public Object invoke(Object obj) {
        onSubscribe((Disposable) obj);
        return Unit.INSTANCE;
      }
    }
    final Function1 subscribeAction = new SubscribeAction();
    // Each subscription also pushes a trigger, so a new subscriber requests a reload;
    // SettingsLoader then serves it from the cache while that entry is fresh.
    Observable subscribed = shared.doOnSubscribe(o -> settingsStream$lambda$1(subscribeAction, o));
    Intrinsics.checkNotNullExpressionValue(subscribed, "doOnSubscribe(...)");
    this.settingsStream = subscribed;
  }

  /**
   * Give SettingsLoader access to the repository's private API service and cache.
   */
  public static final ApiService access$getApiService$p(PaymentSettingsRepository repository) {
    return repository.apiService;
  }

  public static final TimedCache access$getPaymentSettingsCache$p(PaymentSettingsRepository repository) {
    return repository.paymentSettingsCache;
  }

  public static final PublishRelay access$getChangeSubject$p(PaymentSettingsRepository repository) {
    return repository.changeSubject;
  }

  public final Observable<Resource<PaymentSettings>> getSettingsStream() {
    return this.settingsStream;
  }

  private static final void saveSettings$lambda$4(PaymentSettingsRepository paymentSettingsRepository, PaymentSettings paymentSettings) {
    Intrinsics.checkNotNullParameter(paymentSettingsRepository, "this$0");
    Intrinsics.checkNotNullParameter(paymentSettings, "$paymentSettings");
    paymentSettingsRepository.paymentSettingsCache.save(paymentSettings);
    // The cache is written before the trigger so that the reload which follows finds the saved
    // settings as its fresh entry.
    paymentSettingsRepository.changeSubject.accept(Unit.INSTANCE);
  }

  public final Completable saveSettings(PaymentSettings paymentSettings) {
    Intrinsics.checkNotNullParameter(paymentSettings, "paymentSettings");
    // doOnComplete runs only after the API accepts the update, so a failed update leaves the cache
    // untouched and triggers no reload.
    Completable completable = this.apiService.updatePaymentSettings(paymentSettings).doOnComplete(() -> saveSettings$lambda$4(this, paymentSettings));
    Intrinsics.checkNotNullExpressionValue(completable, "doOnComplete(...)");
    return completable;
  }
}
