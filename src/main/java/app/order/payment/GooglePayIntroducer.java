/*
 * Adds Google Pay as a saved payment method, when the device is ready for it and the user has none
 * yet. introduceGooglePay checks the service type and a one-shot flag, then asks
 * GooglePayReadiness. If the device is ready, it zips the first successful data of both
 * repositories and lets PaymentMethodTypeFinder pick a Google Pay type. A found type is posted as
 * an automatic creation request. The ready preference is then set and PaymentMethodsRepository is
 * refreshed. The subscription is stored in a delegate-backed disposable property.
 */
package app.order.payment;

import api.ApiService;
import api.BookmarkSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.res.ServicesHelper;
import app.res.ServiceType;

import app.resource.ResourceExtensionsKt;

import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.request.PaymentMethodCreation;
import eu.syrelio.api.model.request.PaymentMethodRequest;
import eu.syrelio.common.extensions.DisposableDelegate;
import eu.syrelio.common.extensions.DisposableDelegatesKt;

import kotlin.jvm.functions.Function1;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.Maybes;

import kotlin.Unit;

import googlepay.GooglePayReadiness;

import kotlin.reflect.KProperty;

import tracing.Instrumentation;

public final class GooglePayIntroducer {
  private final ServicesHelper servicesHelper;

  private final ApiService api;

  private final GooglePayReadiness payHelper;

  private final PaymentMethodsRepository paymentMethodRepository;

  private final AvailablePaymentMethodsRepository availablePaymentMethodsRepository;

  /**
   * Set only to true in this class, before any async work starts. A failed attempt therefore isn't
   * retried by later calls on the same instance.
   */
  private boolean googlePayRequested;

  /**
   * Backing store for the disposable property; the subscription from introduceGooglePay is handed
   * to it through setDisposable.
   */
  private final DisposableDelegate disposableDelegate = DisposableDelegatesKt.create();

  /**
   * Property metadata passed as the key to the delegate's setValue, in the form Kotlin's delegated
   * properties expect.
   */
  private static final KProperty[] $$delegatedProperties = {
      Reflection.mutableProperty1(new MutablePropertyReference1Impl(GooglePayIntroducer.class, "disposable", "getDisposable()Lio/reactivex/disposables/Disposable;", 0))
  };

  public GooglePayIntroducer(ServicesHelper servicesHelper, ApiService api, GooglePayReadiness payHelper,
      PaymentMethodsRepository paymentMethodRepository,
      AvailablePaymentMethodsRepository availablePaymentMethodsRepository) {
    Intrinsics.checkNotNullParameter(servicesHelper, "servicesHelper");
    Intrinsics.checkNotNullParameter(api, "api");
    Intrinsics.checkNotNullParameter(payHelper, "payHelper");
    Intrinsics.checkNotNullParameter(paymentMethodRepository, "paymentMethodRepository");
    Intrinsics.checkNotNullParameter(availablePaymentMethodsRepository,
        "availablePaymentMethodsRepository");
    this.servicesHelper = servicesHelper;
    this.api = api;
    this.payHelper = payHelper;
    this.paymentMethodRepository = paymentMethodRepository;
    this.availablePaymentMethodsRepository = availablePaymentMethodsRepository;
  }

  /**
   * Takes the first Success data from each repository and pairs them. If either stream completes
   * without success data, the result is empty.
   */
  private final Maybe<PaymentMethodType> findAvailablePaymentMethod() {
    Maybes maybes = Maybes.INSTANCE;
    Maybe firstPaymentMethods =
        ResourceExtensionsKt.successData(paymentMethodRepository.getPaymentMethods())
            .firstElement();
    Intrinsics.checkNotNullExpressionValue(firstPaymentMethods, "firstElement(...)");
    Maybe firstPaymentMethodTypes =
        ResourceExtensionsKt.successData(availablePaymentMethodsRepository.getPaymentMethods())
            .firstElement();
    Intrinsics.checkNotNullExpressionValue(firstPaymentMethodTypes, "firstElement(...)");
    // The zip waits for both Maybes and is empty when either is empty, so no type is chosen
    // without both lists.
    Maybe zipped = maybes.zip(firstPaymentMethods, firstPaymentMethodTypes);
    Function1 finder = PaymentMethodTypeFinder.INSTANCE;
    Maybe found = zipped.flatMap(pair -> finder.invoke(pair));
    Intrinsics.checkNotNullExpressionValue(found, "flatMap(...)");
    return found;
  }

  private final void setDisposable(Disposable disposable) {
    disposableDelegate.setValue(this, $$delegatedProperties[0], disposable);
  }

  public final void introduceGooglePay() {
    // Runs at most once and is skipped for HMS.
    if (servicesHelper.getService() != ServiceType.HMS) {
      if (this.googlePayRequested) {
        return;
      }
      // Set before subscribing, so a second call made while the first is still waiting on
      // readiness returns here.
      this.googlePayRequested = true;
      Maybe googlePayReady = payHelper.getReadyToPay();
      Function1<Boolean, MaybeSource<? extends PaymentMethodType>> findIfReady =
          isReady -> {
            Intrinsics.checkNotNullParameter(isReady, "isReady");
            // A false readiness result ends the chain empty, so no API call is made and neither
            // logger runs.
            return !isReady.booleanValue() ? Maybe.empty() : findAvailablePaymentMethod();
          };
      Maybe readyMethod = googlePayReady.flatMap(o -> findIfReady.invoke((Boolean) o));
      Intrinsics.checkNotNullExpressionValue(readyMethod, "flatMap(...)");
      // Wraps the readiness-and-lookup step for tracing under the name GooglePayChecker. The Maybe
      // it returns is what the rest of the chain uses.
      Maybe trace = Instrumentation.trace(readyMethod, "GooglePayChecker");
      Function1<PaymentMethodType, ObservableSource<? extends PaymentMethodPostResult>> addMethod =
          pm -> {
            Intrinsics.checkNotNullParameter(pm, "pm");
            // The request carries only the chosen type's id and AUTOMATIC as the creation mode;
            // the other four fields are null.
            Observable addPaymentMethod = BookmarkSource.createPaymentMethod(api, new PaymentMethodRequest(
                pm.getId(), null, null, null, null, PaymentMethodCreation.AUTOMATIC));
            Function1<PaymentMethodPostResult, Unit> refreshAfterAdd =
                result -> {
                  // Runs for each posted result: first the ready preference is stored, then the
                  // saved-methods repository is asked to fetch again.
                  payHelper.setPayReadyPreference();
                  paymentMethodRepository.refresh();
                  return Unit.INSTANCE;
                };
            return addPaymentMethod.doOnNext(
                obj -> refreshAfterAdd.invoke((PaymentMethodPostResult) obj));
          };
      Observable additions = trace.flatMapObservable(o -> addMethod.invoke((PaymentMethodType) o));
      Function1 onSuccess = GooglePaySuccessLogger.INSTANCE;
      Consumer consumer = obj -> onSuccess.invoke(obj);
      Function1 onError = GooglePayErrorLogger.INSTANCE;
      // Every chosen type is posted and logged through the success logger. An error at any stage,
      // from readiness through the post, goes to the error logger.
      Disposable disposable = additions.subscribe(consumer, obj -> onError.invoke(obj));
      Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
      setDisposable(disposable);
    }
  }
}
