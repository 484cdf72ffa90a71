/*
 * Builds one shared stream of the payment method types the API offers, each wrapped in a Resource.
 * The API call becomes a resource stream. Hidden types are stripped whenever isNotHms returns
 * false. After each fetch completes, the whole fetch runs again when refreshSubject emits. That
 * stream is combined with the cached Google Pay readiness result, then replayed. The upstream
 * connects on the first subscription to getPaymentMethods, and later subscribers get the latest
 * value at once.
 */
package app.order.payment;

import api.ApiService;

import kotlin.jvm.internal.Intrinsics;

import app.res.ObservableMapper;
import app.res.ServicesHelper;

import app.resource.Resource;
import app.resource.ResourceExtensionsKt;

import eu.syrelio.api.model.payment.PaymentMethodTypesResult;

import kotlin.jvm.functions.Function1;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.rxkotlin.Observables;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

import googlepay.GooglePayReadiness;

public final class AvailablePaymentMethodsRepository {
  /**
   * Replayed, auto-connected stream built once in the constructor; every caller of
   * getPaymentMethods shares this single instance.
   */
  private final Observable<Resource<PaymentMethodTypesResult>> sharedPaymentMethods;

  /**
   * Emissions here trigger a new fetch. A PublishSubject keeps no values, so an emission made
   * while the current fetch is still running is not seen by the repeat logic.
   */
  private final PublishSubject<Unit> refreshSubject;

  public AvailablePaymentMethodsRepository(ApiService apiService, GooglePayReadiness payUtil,
      ServicesHelper servicesHelper) {
    Intrinsics.checkNotNullParameter(apiService, "apiService");
    Intrinsics.checkNotNullParameter(payUtil, "payUtil");
    Intrinsics.checkNotNullParameter(servicesHelper, "servicesHelper");
    // Created before the stream is assembled because the refresh trigger lambda reads this field
    // when the first fetch completes.
    PublishSubject<Unit> refreshSubjectVar = PublishSubject.create();
    Intrinsics.checkNotNullExpressionValue(refreshSubjectVar, "create(...)");
    refreshSubject = refreshSubjectVar;
    // The cached API result has hidden types removed unless ObservableMapper.isNotHms
    // allows the unfiltered item through.
    Observable<Resource<PaymentMethodTypesResult>> paymentMethods =
        ResourceExtensionsKt.mapResourceData(
            ResourceExtensionsKt.toResourceStream(apiService.getAllPaymentMethodTypes(), null),
            item -> {
              Intrinsics.checkNotNullParameter(item, "item");
              return ObservableMapper.isNotHms(servicesHelper)
                  ? item
                  : ((PaymentMethodTypesResult) item).withoutHiddenTypes();
            });
    final AvailablePaymentMethodsRepository availablePaymentMethodsRepository = this;
    // Re-subscribes to the source each time a refresh is requested.
    Function1<Observable<Object>, ObservableSource<?>> refreshTrigger =
        it -> {
          Intrinsics.checkNotNullParameter(it, "it");
          // The handler emits each time the fetch completes. switchMap then listens to
          // refreshSubject, and the next refresh emission makes repeatWhen subscribe to the API
          // call again.
          return it.switchMap(obj -> {
            Intrinsics.checkNotNullParameter(availablePaymentMethodsRepository, "this$0");
            Intrinsics.checkNotNullParameter(obj, "it");
            return availablePaymentMethodsRepository.refreshSubject;
          });
        };
    Observable<Resource<PaymentMethodTypesResult>> repeatedPaymentMethods =
        paymentMethods.repeatWhen(handler -> refreshTrigger.invoke(handler));
    Observables observables = Observables.INSTANCE;
    Intrinsics.checkNotNullExpressionValue(repeatedPaymentMethods, "paymentMethods");
    // cache() makes getReadyToPay run at most once for this stream. If it completes without a
    // value, combineLatest completes without emitting, and subscribers never receive payment
    // types.
    Observable<Boolean> googlePayReady = payUtil.getReadyToPay().cache().toObservable();
    Intrinsics.checkNotNullExpressionValue(googlePayReady, "toObservable(...)");
    // The readiness flag only gates emission: nothing is emitted until getReadyToPay yields a
    // value, and the combined value is always the payment types unchanged.
    Observable combineLatest = Observable.combineLatest(repeatedPaymentMethods, googlePayReady,
        (t1, t2) -> {
          Intrinsics.checkParameterIsNotNull(t1, "t1");
          Intrinsics.checkParameterIsNotNull(t2, "t2");
          Boolean isReady = t2;
          return t1;
        });
    Intrinsics.checkExpressionValueIsNotNull(combineLatest, "Observable.combineLatest\u2026ombineFunction(t1, t2) })");
    Observable<Resource<PaymentMethodTypesResult>> shared =
        combineLatest.replay(1).autoConnect();
    Intrinsics.checkNotNullExpressionValue(shared, "autoConnect(...)");
    sharedPaymentMethods = shared;
  }

  public final Observable<Resource<PaymentMethodTypesResult>> getPaymentMethods() {
    return sharedPaymentMethods;
  }
}
