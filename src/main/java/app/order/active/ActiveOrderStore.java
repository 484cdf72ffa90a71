/*
 * Keeps a live, shared stream of one order's state, wrapped in Resource values, by fetching the
 * order from ApiService and polling it at an interval chosen by its status. observeOrder fetches
 * once and follows a per-status polling stream until the status changes; repeat() then starts over
 * with a new fetch. Errors are retried after connectionPolling, except a 404, which ends the
 * stream as an Error Resource. stateStreamSource maps orders to Success, emits lastResult first
 * and passes every item to storeResult, which removes closed orders from ActiveOrderRepository.
 * refresh() cuts a pending poll wait short.
 */
package app.order.active;

import api.ApiService;
import eu.syrelio.api.model.order.Order;
import eu.syrelio.api.model.order.OrderStatus;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import java.util.concurrent.TimeUnit;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jakewharton.rx.ReplayingShareKt;
import app.resource.Resource;
import app.res.ObservableMapper;
import app.res.ServicesUtilsFunction;
import app.res.ServicesHelper;
import tracing.Instrumentation;
import validation.InternetConnection;

public final class ActiveOrderStore {
   private final String orderId;
   private final ApiService apiService;
   private final ActiveOrderRepository orderRepository;
   private final InternetConnection internetConnection;
   private final ServicesHelper servicesHelper;
   /**
    * A PublishSubject keeps no value, so a refresh sent while no poll is waiting on it is lost.
    */
   private final PublishSubject<Unit> refreshSubject;
   private final BehaviorSubject<OrderFilter> queryRelay;
   /**
    * The latest Resource passed to storeResult. It starts as Empty and is emitted first whenever
    * the pipeline is subscribed again, so new state begins from the last known value.
    */
   private Resource<Order> lastResult;
   private final Observable<Resource<Order>> stateStream;

   public ActiveOrderStore(String orderId, ApiService apiService, ActiveOrderRepository orderRepository, InternetConnection internetConnection, ServicesHelper servicesHelper) {
      Intrinsics.checkNotNullParameter(orderId, "orderId");
      Intrinsics.checkNotNullParameter(apiService, "apiService");
      Intrinsics.checkNotNullParameter(orderRepository, "orderRepository");
      Intrinsics.checkNotNullParameter(internetConnection, "internetConnection");
      Intrinsics.checkNotNullParameter(servicesHelper, "servicesHelper");
      this.orderId = orderId;
      this.apiService = apiService;
      this.orderRepository = orderRepository;
      this.internetConnection = internetConnection;
      this.servicesHelper = servicesHelper;
      PublishSubject<Unit> refresh = PublishSubject.create();
      Intrinsics.checkNotNullExpressionValue(refresh, "create(...)");
      this.refreshSubject = refresh;
      BehaviorSubject<OrderFilter> queries = BehaviorSubject.create();
      Intrinsics.checkNotNullExpressionValue(queries, "create(...)");
      this.queryRelay = queries;
      // Must be assigned before stateStream is built, because stateStreamSource reads it through
      // startWith on each subscription.
      this.lastResult = new Resource.Empty<>();
      ActiveOrderStore store = this;
      Observable deferred = Observable.defer(() -> stateStreamSource(store));
      Intrinsics.checkNotNullExpressionValue(deferred, "defer(...)");
      // replayingShare shares one upstream subscription among all subscribers and gives late
      // subscribers the latest value, with Empty as the default. Because of defer, no request is
      // made until someone subscribes.
      this.stateStream = ReplayingShareKt.replayingShare(deferred, new Resource.Empty<>());
   }

   /**
    * Deferred so each subscription gets its own delay array, fetch and repeat cycle.
    */
   private final Observable<Order> pollOrder(long interval) {
      ActiveOrderStore store = this;
      Observable deferred = Observable.defer(() -> pollOrderSource(store, interval));
      Intrinsics.checkNotNullExpressionValue(deferred, "defer(...)");
      return deferred;
   }

   // The order's own poll interval wins over the given fallback interval.
   private static final ObservableSource pollOrderSource(ActiveOrderStore this$0, long interval) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // One-element array shared by PollDelayUpdater, which writes it, and PollTrigger, which
      // reads it. The fetch emits its order before completing, so the delay is set before the
      // repeat trigger reads it; the first fetch itself runs at subscription with no wait.
      long[] pollDelayInSeconds = new long[]{0L};
      Observable orders = this$0.fetchOrder(OrderFilter.ALL).toObservable();
      Function1 delayUpdater = new PollDelayUpdater(pollDelayInSeconds, this$0, interval);
      Observable withDelay = orders.doOnNext(o -> updatePollDelay(delayUpdater, o));
      Function1 trigger = new PollTrigger(pollDelayInSeconds, this$0);
      // Every completed fetch is turned into a wait by PollTrigger, and each item that wait emits
      // subscribes the fetch again.
      return withDelay.repeatWhen(o -> pollTrigger(trigger, o));
   }

   /**
    * Adapts a Function1 to an Rx callback by invoking it with the item. The other small static
    * helpers in this class follow the same pattern, casting the result where one is returned.
    */
   private static final void updatePollDelay(Function1 $tmp0, Object o) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(o);
   }

   private static final ObservableSource pollTrigger(Function1 $tmp0, Object o) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      return (ObservableSource)$tmp0.invoke(o);
   }

   /**
    * Chooses the fallback poll interval from the status. For example, EN_ROUTE with a
    * pollIntervalSeconds of 0 polls every 5 seconds, and FINISHED with 0 polls every 45 seconds; a
    * non-zero interval from the order overrides either value.
    */
   private final Observable<Order> statusStream(Order order) {
      OrderStatus status = order.getOrderStatus();
      Observable polling;
      switch (status) {
      case PRE_ORDERED:
      case CANCELLED:
      case FINISHED:
         polling = this.pollOrder(45L);
         break;
      case EN_ROUTE:
      case AT_PICKUP:
      case APPROACHING:
      case WAITING_APPROVAL:
      case PROCESSING:
         polling = this.pollOrder(5L);
         break;
      // Any other status makes the flatMapObservable mapper throw. Rx turns this into an error,
      // which goes through retryWhen like a failed fetch.
      default:
         throw new NoWhenBranchMatchedException();
      }

      // Emits the already fetched order at once, so subscribers do not wait for the first poll.
      Observable withCurrent = polling.startWith(order);
      Intrinsics.checkNotNullExpressionValue(withCurrent, "startWith(...)");
      return withCurrent;
   }

   /**
    * Builds the order stream that never completes on its own. It ends only through an error that
    * retryWhen lets through, which here is the OrderNotFoundException raised by NotFoundCheck.
    */
   private final Observable<Order> observeOrder() {
      Single single = this.fetchOrder(OrderFilter.ALL);
      final class FlatMapper extends Lambda<ObservableSource<? extends Order>> implements Function1<Order, ObservableSource<? extends Order>> {
         FlatMapper() {
            super(1);
         }

         private boolean hasSameStatus(Function1 $tmp0, Object o) {
            Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
            return (Boolean)$tmp0.invoke(o);
         }

         @Override
         public final ObservableSource<? extends Order> invoke(Order order) {
            Intrinsics.checkNotNullParameter(order, "order");
            // takeWhile drops the first order whose status differs from the starting one and
            // completes, so polling at the old interval stops as soon as the status changes.
            Observable updates = ActiveOrderStore.statusStreamOf(ActiveOrderStore.this, order);
            Function1 sameStatus = new SameStatusFilter(order);
            return updates.takeWhile(o -> hasSameStatus(sameStatus, o));
         }
      }
      Function1 flatMapper = new FlatMapper();
      Observable orders = single.flatMapObservable(o -> flatMapOrder(flatMapper, o));
      Intrinsics.checkNotNullExpressionValue(orders, "flatMapObservable(...)");
      // The trace label includes the order id, so traces from different stores can be told apart.
      Observable traced = Instrumentation.trace(orders, "Order " + this.orderId);
      Function1 errorLogger = ErrorLogger.INSTANCE;
      Observable logged = traced.doOnError(o -> logError(errorLogger, o));
      final class RetryHandler extends Lambda<ObservableSource<?>> implements Function1<Observable<Throwable>, ObservableSource<?>> {
         RetryHandler() {
            super(1);
         }

         private ObservableSource retryOrFail(Function1 $tmp0, Object o) {
            Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
            return (ObservableSource)$tmp0.invoke(o);
         }

         @Override
         public final ObservableSource<?> invoke(Observable<Throwable> o) {
            Intrinsics.checkNotNullParameter(o, "o");
            Function1 decision = new NotFoundCheck(ActiveOrderStore.this);
            // switchMap means a new error cancels any connection wait still pending from an
            // earlier error.
            return o.switchMap(o1 -> retryOrFail(decision, o1));
         }
      }
      Function1 retryHandler = new RetryHandler();
      // A status change ends the inner stream; repeat() then fetches the order again.
      return logged.retryWhen(o -> retryOnError(retryHandler, o)).repeat();
   }

   private static final ObservableSource flatMapOrder(Function1 $tmp0, Object o) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      return (ObservableSource)$tmp0.invoke(o);
   }

   private static final void logError(Function1 $tmp0, Object o) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(o);
   }

   private static final ObservableSource retryOnError(Function1 $tmp0, Object o) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      return (ObservableSource)$tmp0.invoke(o);
   }

   /**
    * Runs for every item, including Empty and Error. Only an item that carries an order whose
    * status is not open removes the order from the repository, and this repeats on each later
    * closed-status item.
    */
   private final void storeResult(Resource<Order> result) {
      this.lastResult = result;
      Order order = (Order)result.getValue();
      if (order == null) {
         return;
      }
      if (!order.getOrderStatus().isOpen()) {
         this.orderRepository.removeOrder(this.orderId);
      }
   }

   // Completes after 10 seconds or as soon as the connection comes back, whichever is first.
   private final Observable<? extends Object> connectionPolling() {
      Observable timeout = Observable.timer(10L, TimeUnit.SECONDS);
      // distinctUntilChanged drops repeated states, and skip(1) discards the first state it passes
      // on, so only a later change that the filter lets through as true can end the wait early.
      Flowable changes = this.internetConnection.observeConnectivity().distinctUntilChanged().skip(1L);
      Function1 pred = ConnectionPassThrough.INSTANCE;
      // take(1) completes after whichever signal comes first; retryWhen treats that single item as
      // the cue to subscribe again.
      return Observable.merge(timeout, changes.filter(o -> isConnected(pred, o)).toObservable()).take(1L);
   }

   private static final boolean isConnected(Function1 $tmp0, Object o) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      return (Boolean)$tmp0.invoke(o);
   }

   /**
    * Public static forwarders to private members, called by the helper classes in this package
    * (PollDelayUpdater, PollTrigger, NotFoundCheck, ResultStorer) and by FlatMapper.
    */
   public static final long pickDelay(ActiveOrderStore $this, int $receiver, long fallback) {
      return $this.resolveDelay($receiver, fallback);
   }

   public static final PublishSubject getRefreshSubject(ActiveOrderStore $this) {
      return $this.refreshSubject;
   }

   public static final Observable statusStreamOf(ActiveOrderStore $this, Order order) {
      return $this.statusStream(order);
   }

   public static final void storeResultFor(ActiveOrderStore $this, Resource result) {
      $this.storeResult(result);
   }

   public static final Observable connectionPollingOf(ActiveOrderStore $this) {
      return $this.connectionPolling();
   }

   /**
    * onErrorReturn turns an error that gets past retryWhen into one final Error item, after which
    * the stream completes. startWith is applied after it, so lastResult is emitted first on every
    * subscription.
    */
   private static final ObservableSource stateStreamSource(ActiveOrderStore this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Observable orders = this$0.observeOrder();
      Function1 successMapper = SuccessMapper.INSTANCE;
      Observable results = orders.map(o -> toSuccess(successMapper, o));
      Function1 errorMapper = ErrorMapper.INSTANCE;
      Observable withLast = results.onErrorReturn(o -> toError(errorMapper, o)).startWith(this$0.lastResult);
      Function1 resultStorer = new ResultStorer(this$0);
      return withLast.doOnNext(o -> storeEach(resultStorer, o));
   }

   private static final Resource toSuccess(Function1 $tmp0, Object o) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      return (Resource)$tmp0.invoke(o);
   }

   private static final Resource toError(Function1 $tmp0, Object o) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      return (Resource)$tmp0.invoke(o);
   }

   private static final void storeEach(Function1 $tmp0, Object o) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(o);
   }

   /**
    * Treats 0 as "not set". For example, (0, 45) gives 45, and (12, 5) gives 12.
    */
   private final long resolveDelay(int $this$resolveDelay, long fallback) {
      return $this$resolveDelay != 0 ? (long)$this$resolveDelay : fallback;
   }

   /**
    * Every call makes a new getOrderForView request for this store's orderId. The result is mapped
    * through OrderOptionsMapper, wrapped in ServicesUtilsFunction.
    */
   private final Single<Order> fetchOrder(OrderFilter orderFilter) {
      Single request = this.apiService.getOrderForView(this.orderId, orderFilter);
      ServicesHelper helper = this.servicesHelper;
      OrderOptionsMapper mapper = new OrderOptionsMapper(helper);
      Single mapped = request.map(new ServicesUtilsFunction(mapper));
      Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");
      return mapped;
   }

   /**
    * Only reaches poll waits that are already subscribed to refreshSubject. In each of them it
    * emits 0L, which triggers the next fetch at once.
    */
   public final void refresh() {
      this.refreshSubject.onNext(Unit.INSTANCE);
   }

   public final Observable<Resource<Order>> getStateStream() {
      return this.stateStream;
   }

   public final String getOrderId() {
      return this.orderId;
   }

   /**
    * The BehaviorSubject keeps only the latest query and replays it to each new subscriber.
    */
   public final void setQuery(OrderFilter query) {
      Intrinsics.checkNotNullParameter(query, "query");
      this.queryRelay.onNext(query);
   }
}
