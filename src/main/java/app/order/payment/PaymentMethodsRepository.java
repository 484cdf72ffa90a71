/*
 * Serves the user's saved payment methods as one shared Resource stream. A fresh cached copy comes
 * first, if there is one, then the network result. Network results are mapped for HMS, saved to
 * the TimedCache, wrapped in Resource, and fetched again on refresh() once the previous fetch has
 * completed. The cache and network streams are eagerly concatenated, mapped again for HMS, and
 * published with autoConnect so all subscribers share one upstream.
 */
package app.order.payment;

import api.ApiService;

import kotlin.jvm.internal.Intrinsics;

import app.res.ObservableMapper;
import app.res.ServicesHelper;
import app.res.ServicesUtilsFunction;

import app.resource.Resource;
import app.resource.ResourceExtensionsKt;

import cache.TimedCache;

import kotlin.collections.CollectionsKt;

import eu.syrelio.api.model.payment.PaymentMethodsResult;

import kotlin.jvm.functions.Function1;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public final class PaymentMethodsRepository {
  private final ApiService apiService;

  private final TimedCache<PaymentMethodsResult> paymentMethodsCache;

  private final ServicesHelper servicesHelper;

  /**
   * cache() makes getIfFresh run at most once for this repository. The stream it feeds is
   * connected only once, so the cache is read once per repository.
   */
  private final Maybe<Resource.Success<PaymentMethodsResult>> cachedPaymentMethods;

  private final Observable<Resource<PaymentMethodsResult>> fetchedPaymentMethods;

  private final Observable<Resource<PaymentMethodsResult>> sharedPaymentMethods;

  private final PublishSubject<Unit> refreshSubject;

  public PaymentMethodsRepository(ApiService apiService,
      TimedCache<PaymentMethodsResult> paymentMethodsCache, ServicesHelper servicesHelper) {
    Intrinsics.checkNotNullParameter(apiService, "apiService");
    Intrinsics.checkNotNullParameter(paymentMethodsCache, "paymentMethodsCache");
    Intrinsics.checkNotNullParameter(servicesHelper, "servicesHelper");
    this.apiService = apiService;
    this.paymentMethodsCache = paymentMethodsCache;
    this.servicesHelper = servicesHelper;
    PublishSubject<Unit> refreshSubjectVar = PublishSubject.create();
    Intrinsics.checkNotNullExpressionValue(refreshSubjectVar, "create(...)");
    this.refreshSubject = refreshSubjectVar;
    // If the cached copy is not fresh, this Maybe completes empty and only the network path emits.
    Maybe<Resource.Success<PaymentMethodsResult>> cachedResult = paymentMethodsCache.getIfFresh()
        .map(PaymentMethodsCacheResultMapper.INSTANCE::invoke).cache();
    Intrinsics.checkNotNullExpressionValue(cachedResult, "cache(...)");
    this.cachedPaymentMethods = cachedResult;
    Observable<PaymentMethodsResult> paymentMethods = apiService.getPaymentMethods();
    Function1 filterMethods =
        item -> {
          Intrinsics.checkNotNullParameter(item, "item");
          // When isNotHms is true the result passes unchanged; otherwise withCopiedPaymentMethods
          // is applied before it is saved.
          return ObservableMapper.isNotHms(servicesHelper)
              ? item
              : ((PaymentMethodsResult) item).withCopiedPaymentMethods();
        };
    Observable<PaymentMethodsResult> mapped =
        paymentMethods.map(new ServicesUtilsFunction(filterMethods));
    Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");
    Function1<PaymentMethodsResult, Unit> saveToCache =
        p0 -> {
          Intrinsics.checkNotNullParameter(p0, "p0");
          // Runs before toResourceStream, so the cache already holds the new value, already mapped
          // for HMS, when subscribers receive it.
          paymentMethodsCache.save(p0);
          return Unit.INSTANCE;
        };
    Observable<PaymentMethodsResult> saved = mapped.doOnNext(result -> saveToCache.invoke(result));
    Intrinsics.checkNotNullExpressionValue(saved, "doOnNext(...)");
    Observable<Resource<PaymentMethodsResult>> cacheResource =
        ResourceExtensionsKt.toResourceStream(saved, null);
    final PaymentMethodsRepository paymentMethodsRepository = this;
    // Re-subscribes to the source each time a refresh is requested.
    Function1<Observable<Object>, ObservableSource<?>> refreshTrigger =
        it -> {
          Intrinsics.checkNotNullParameter(it, "it");
          return it.switchMap(obj -> {
            Intrinsics.checkNotNullParameter(paymentMethodsRepository, "this$0");
            Intrinsics.checkNotNullParameter(obj, "it");
            return paymentMethodsRepository.refreshSubject;
          });
        };
    // After each fetch completes, the next refreshSubject emission subscribes to the API call
    // again; each new result is also saved to the cache.
    this.fetchedPaymentMethods = cacheResource.repeatWhen(handler -> refreshTrigger.invoke(handler));
    // concatEager subscribes to both sources at once, so the network request starts alongside the
    // cache read. Network items are buffered until the cache Maybe completes, so the cached value,
    // if any, is always emitted first.
    Observable concatenated = Observable.concatEager((java.util.List) CollectionsKt.listOf(new Observable[]{this.cachedPaymentMethods.toObservable(), this.fetchedPaymentMethods}));
    Intrinsics.checkNotNullExpressionValue(concatenated, "concatEager(...)");
    Observable<Resource<PaymentMethodsResult>> mapResourceData =
        ResourceExtensionsKt.mapResourceData(concatenated, item -> {
          Intrinsics.checkNotNullParameter(item, "item");
          return ObservableMapper.isNotHms(servicesHelper)
              ? item
              : ((PaymentMethodsResult) item).withCopiedPaymentMethods();
        });
    Observable<Resource<PaymentMethodsResult>> shared =
        mapResourceData.publish().autoConnect();
    Intrinsics.checkNotNullExpressionValue(shared, "autoConnect(...)");
    this.sharedPaymentMethods = shared;
  }

  public final Observable<Resource<PaymentMethodsResult>> getPaymentMethods() {
    return sharedPaymentMethods;
  }

  /**
   * Has an effect only while a completed fetch waits for a trigger. Before the first subscription,
   * or during a running fetch, the emission is dropped.
   */
  public final void refresh() {
    refreshSubject.onNext(Unit.INSTANCE);
  }
}
