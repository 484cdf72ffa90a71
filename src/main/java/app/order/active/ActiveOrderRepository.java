/*
 * Keeps the active orders as one shared Rx stream, and keeps one cached ActiveOrderStore per order
 * id. fetchOrders loads orders from the API, maps them through ServiceOrderMapper and passes them
 * to OrderTracker. The lazy ordersSource wraps that fetch as a resource stream, which
 * RepeatSignalMapper re-runs on a schedule from scheduleRepeat or when refresh() is called.
 * ordersReplay caches the latest result behind an initial Empty. activeOrders joins that cached
 * result with new fetches and with local edits that modifyOrders pushes through orderUpdates, and
 * delivers everything on the main thread.
 */
package app.order.active;

import android.os.Build;

import api.ApiService;
import app.orderdialog.QueryCache;
import app.res.ServicesHelper;
import app.res.ServicesUtilsFunction;
import app.resource.Resource;
import app.resource.ResourceExtensionsKt;
import tracing.Instrumentation;

import eu.syrelio.api.model.order.Order;
import eu.syrelio.common.extensions.DisposableDelegate;
import eu.syrelio.common.extensions.DisposableDelegatesKt;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.concurrent.ConcurrentHashMap;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ActiveOrderRepository {
    /**
     * Property reference that serves as the key when setUpdateDisposable writes into the
     * disposable delegate; only index 0 is read.
     */
    static final KProperty<?>[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(ActiveOrderRepository.class, "updateDisposable",
            "getUpdateDisposable()Lio/reactivex/disposables/Disposable;", 0))};

    private final ApiService apiService;
    private final ActiveOrderFactory detailFactory;
    private final OrderTracker orderTracker;
    private final ServicesHelper servicesHelper;
    /**
     * Gets a Unit on each refresh(). RepeatSignalMapper uses it both to re-fetch at once and to
     * restart the repeat timer. As a PublishSubject, it drops signals sent while nothing is
     * subscribed.
     */
    private final PublishSubject<Unit> refreshSignal;
    /**
     * Carries lists edited by modifyOrders into activeOrders only. ordersReplay never sees them,
     * so the replay keeps the last fetched result.
     */
    private final PublishSubject<Resource<List<Order>>> orderUpdates;
    /**
     * Holds the subscription of the latest modifyOrders call and is written through
     * setUpdateDisposable.
     */
    private final DisposableDelegate updateDisposable$delegate;
    /**
     * Lazy because the repeat handler inside ordersSource reads ordersReplay, and ordersReplay is
     * built from ordersSource. The handler only asks for it when the repeated stream is
     * subscribed, which is after this lazy value already exists.
     */
    private final Lazy ordersSource$delegate;
    private final Lazy ordersReplay$delegate;
    private final Observable<Resource<List<Order>>> activeOrders;
    /**
     * Cache of stores keyed by order id, filled by getStore; concurrent so lookups from several
     * threads agree on one instance.
     */
    private final ConcurrentHashMap<String, ActiveOrderStore> stores;

    public ActiveOrderRepository(ApiService apiService, ActiveOrderFactory activeOrderFactory, OrderTracker orderTracker, ServicesHelper servicesHelper) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(activeOrderFactory, "detailFactory");
        Intrinsics.checkNotNullParameter(orderTracker, "orderTracker");
        Intrinsics.checkNotNullParameter(servicesHelper, "servicesHelper");
        this.apiService = apiService;
        this.detailFactory = activeOrderFactory;
        this.orderTracker = orderTracker;
        this.servicesHelper = servicesHelper;
        PublishSubject<Unit> refresh = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(refresh, "create(...)");
        this.refreshSignal = refresh;
        PublishSubject<Resource<List<Order>>> updates = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(updates, "create(...)");
        this.orderUpdates = updates;
        this.updateDisposable$delegate = DisposableDelegatesKt.create();

        final class OrdersSourceLoader extends Lambda<Observable<Resource<List<Order>>>>
                implements Function0<Observable<Resource<List<Order>>>> {
            OrdersSourceLoader() {
                super(0);
            }

            private ObservableSource repeatWhen$lambda(Function1 $tmp0, Object o) {
                Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
                return (ObservableSource) $tmp0.invoke(o);
            }

            @Override
            public final Observable<Resource<List<Order>>> invoke() {
                // repeatWhen resubscribes to this observable, so each repeat runs the API call and
                // the tracker update again.
                Observable<List<Order>> observable = ActiveOrderRepository.this.fetchOrders().toObservable();
                Intrinsics.checkNotNullExpressionValue(observable, "toObservable(...)");
                Observable resourceStream = ResourceExtensionsKt.toResourceStream(observable, null);
                // The handler's emissions decide when the fetch repeats; RepeatSignalMapper builds
                // them from refresh signals and timers.
                Function1 repeatHandler = new RepeatSignalMapper(ActiveOrderRepository.this);
                Observable repeated = resourceStream.repeatWhen(o -> repeatWhen$lambda(repeatHandler, o));
                Intrinsics.checkNotNullExpressionValue(repeated, "repeatWhen(...)");
                // Shared among subscribers. The upstream stays connected for one second after the
                // last one leaves, so a quick resubscribe does not restart the fetch and its
                // timers.
                return Instrumentation.trace(repeated, "ActiveOrders").publish().refCount(1L, TimeUnit.SECONDS);
            }
        }
        this.ordersSource$delegate = LazyKt.lazy(new OrdersSourceLoader());

        final class OrdersReplayLoader extends Lambda<Observable<Resource<List<Order>>>>
                implements Function0<Observable<Resource<List<Order>>>> {
            OrdersReplayLoader() {
                super(0);
            }

            @Override
            public final Observable<Resource<List<Order>>> invoke() {
                // startWith gives every new subscriber a value at once. replay(1) keeps the newest
                // result. autoConnect connects on first use and never disconnects, so ordersSource
                // keeps running from then on.
                return ActiveOrderRepository.access$getOrdersSource(ActiveOrderRepository.this).startWith(new Resource.Empty<>()).replay(1).autoConnect();
            }
        }
        this.ordersReplay$delegate = LazyKt.lazy(new OrdersReplayLoader());
        // Takes the replay's first item (the initial Empty or the last result), then merges in the
        // source.
        this.activeOrders = getOrdersReplay().take(1L).concatWith(getOrdersSource().mergeWith(this.orderUpdates)).scan(new QueryCache.ResultMerger<>()).observeOn(AndroidSchedulers.mainThread()).publish().refCount(1L, TimeUnit.SECONDS);
        this.stores = new ConcurrentHashMap<>();
    }

    /**
     * Static bridges that let the helper classes in this package reach private members.
     */
    public static final Observable access$scheduleRepeat(ActiveOrderRepository repository, Resource resource) {
        return repository.scheduleRepeat(resource);
    }

    public static final Observable access$getOrdersReplay(ActiveOrderRepository repository) {
        return repository.getOrdersReplay();
    }

    public static final Observable access$getOrdersSource(ActiveOrderRepository repository) {
        return repository.getOrdersSource();
    }

    public static final PublishSubject access$getRefreshSignal(ActiveOrderRepository repository) {
        return repository.refreshSignal;
    }

    public static final PublishSubject access$getOrderUpdates(ActiveOrderRepository repository) {
        return repository.orderUpdates;
    }

    // Polls every 10 minutes without orders; otherwise starts 10 minutes before the earliest
    // appointment (at least one minute from now) and then repeats every minute.
    private final Observable<Long> scheduleRepeat(Resource<List<Order>> resource) {
        // A Resource with no value gets the same ten-minute polling as an empty list.
        List<Order> orders = resource.getValue();
        LocalDateTime time;
        if (orders != null) {
            Iterator<Order> iterator = orders.iterator();
            Order earliest;
            if (!iterator.hasNext()) {
                earliest = null;
            } else {
                earliest = iterator.next();
                // Linear scan for the earliest appointment. A null time counts as MAX, so any set
                // time wins. Ties keep the earlier order because a candidate replaces the current
                // one only when it is strictly earlier.
                if (iterator.hasNext()) {
                    LocalDateTime earliestTime = earliest.getAppointmentTime();
                    if (earliestTime == null) {
                        earliestTime = LocalDateTime.MAX;
                    }
                    do {
                        Order next = iterator.next();
                        LocalDateTime nextTime = next.getAppointmentTime();
                        if (nextTime == null) {
                            nextTime = LocalDateTime.MAX;
                        }
                        if (earliestTime.compareTo(nextTime) > 0) {
                            earliest = next;
                            earliestTime = nextTime;
                        }
                    } while (iterator.hasNext());
                }
            }
            // If no order has a time, earliest stays the first order and its null time becomes
            // MAX, which selects the ten-minute path.
            if (earliest != null) {
                time = earliest.getAppointmentTime();
                if (time == null) {
                    time = LocalDateTime.MAX;
                    Intrinsics.checkNotNullExpressionValue(time, "MAX");
                }
            } else {
                time = LocalDateTime.MAX;
                Intrinsics.checkNotNullExpressionValue(time, "MAX");
            }
        } else {
            time = LocalDateTime.MAX;
            Intrinsics.checkNotNullExpressionValue(time, "MAX");
        }
        Observable observable;
        if (Intrinsics.areEqual(time, LocalDateTime.MAX)) {
            // First tick comes after ten minutes and then every ten minutes; each tick triggers
            // one re-fetch.
            Observable delayed = Observable.interval(10L, TimeUnit.MINUTES);
            Function1 logger = new NoOrdersRepeatLogger(10);
            observable = delayed.doOnSubscribe(o -> scheduleRepeat$lambda$1(logger, o));
        } else {
            // Example: appointment at 14:30 and now 14:00 gives repeatAt 14:20 and delay 1,200,000
            // ms. The first tick is then at 1,200,000 ms, followed by one every 60,000 ms.
            ZonedDateTime repeatAt = time.atZone(ZoneId.systemDefault()).minusMinutes(10L);
            long delay = Duration.between(ZonedDateTime.now(), repeatAt).toMillis();
            long period = TimeUnit.MINUTES.toMillis(1L);
            // Clamps the first tick to one minute. An appointment five minutes away puts repeatAt
            // in the past, which gives a negative delay, so the first tick comes after 60,000 ms.
            long max = Math.max(delay, period);
            Observable delayed = Observable.interval(max, period, TimeUnit.MILLISECONDS);
            Function1 logger = new RepeatTimeLogger(repeatAt, max);
            observable = delayed.doOnSubscribe(o -> scheduleRepeat$lambda$2(logger, o));
        }
        return observable;
    }

    private static final void scheduleRepeat$lambda$1(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(o);
    }

    private static final void scheduleRepeat$lambda$2(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(o);
    }

    /**
     * Reads the lazy replay, creating it and its source on the first call.
     */
    private final Observable<Resource<List<Order>>> getOrdersReplay() {
        Object value = this.ordersReplay$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Observable) value;
    }

    private final Observable<Resource<List<Order>>> getOrdersSource() {
        return (Observable) this.ordersSource$delegate.getValue();
    }

    private static final void fetchOrders$lambda$3(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(o);
    }

    private final void setUpdateDisposable(Disposable disposable) {
        this.updateDisposable$delegate.setValue(this, delegatedProperties[0], disposable);
    }

    private static final void modifyOrders$lambda$4(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(o);
    }

    private static final void modifyOrders$lambda$5(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(o);
    }

    /**
     * Returns the store for orderId, creating it through the factory only on the first request for
     * that id.
     */
    public final ActiveOrderStore getStore(String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        ConcurrentHashMap<String, ActiveOrderStore> concurrentHashMap = this.stores;
        ActiveOrderFactory activeOrderFactory = this.detailFactory;
        Object store;
        // computeIfAbsent needs API 24. Older versions use get and then putIfAbsent, where two
        // racing callers may each create a store. Only the store that reached the map first is
        // returned, so every caller gets the same instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            OrderDetailLoader loader = new OrderDetailLoader(activeOrderFactory);
            store = concurrentHashMap.computeIfAbsent(orderId, new FunctionWrapper(loader));
        } else {
            store = concurrentHashMap.get(orderId);
            if (store == null) {
                ActiveOrderStore created = activeOrderFactory.create(orderId);
                store = concurrentHashMap.putIfAbsent(orderId, created);
                if (store == null) {
                    store = created;
                }
            }
        }
        return (ActiveOrderStore) store;
    }

    /**
     * Shared stream: an Empty or the cached result first, then fetches and local edits merged by
     * QueryCache.ResultMerger.
     */
    public final Observable<Resource<List<Order>>> getActiveOrders() {
        return this.activeOrders;
    }

    public final Single<List<Order>> fetchOrders() {
        Single single = this.apiService.getOrdersByState("AKTUELL|VORBESTELLUNG", "FIX|STATUS|DYNAMISCH|ZAHLUNG|FAHRTSTRECKE|FAHRERFAHRZEUG");
        ServicesHelper helper = this.servicesHelper;
        ServiceOrderMapper mapper = new ServiceOrderMapper(helper);
        Single mapped = single.map(new ServicesUtilsFunction(mapper));
        Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");
        // Runs only on success and after mapping, so the tracker receives the mapped list.
        Function1 updater = new OrdersUpdater(this.orderTracker);
        Single tracked = mapped.doOnSuccess(o -> fetchOrders$lambda$3(updater, o));
        Intrinsics.checkNotNullExpressionValue(tracked, "doOnSuccess(...)");
        return tracked;
    }

    /**
     * Only has an effect while the repeat handler is subscribed; it triggers an immediate re-fetch
     * and resets the timer.
     */
    public final void refresh() {
        this.refreshSignal.onNext(Unit.INSTANCE);
    }

    /**
     * Changes only the emitted list through modifyOrders; no request is made here.
     */
    public final void removeOrder(String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        modifyOrders(new StatusOrderFilter(orderId));
    }

    /**
     * Applies block to the latest fetched result and emits the outcome on orderUpdates for
     * activeOrders subscribers.
     */
    public final void modifyOrders(Function1<? super Resource<List<Order>>, ? extends Resource<List<Order>>> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // The replay hands over its cached item at once. On first use this subscription connects
        // the replay, and block receives the initial Empty.
        Single<Resource<List<Order>>> single = getOrdersReplay().firstOrError();

        final class OrdersPublisher extends Lambda implements Function1 {
            OrdersPublisher() {
                super(1);
            }

            public final void invoke(Resource<List<Order>> resource) {
                PublishSubject subject = ActiveOrderRepository.access$getOrderUpdates(ActiveOrderRepository.this);
                Function1 function = block;
                Intrinsics.checkNotNull(resource);
                subject.onNext(function.invoke(resource));
            }

            @Override
            public Object invoke(Object o) {
                invoke((Resource) o);
                return Unit.INSTANCE;
            }
        }
        Function1 publisher = new OrdersPublisher();
        Consumer consumer = o -> modifyOrders$lambda$4(publisher, o);
        Function1 errorLogger = ErrorLogger.ToCrashlytics.INSTANCE;
        // Errors go to the error logger rather than being thrown.
        Disposable disposable = single.subscribe(consumer, o -> modifyOrders$lambda$5(errorLogger, o));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        setUpdateDisposable(disposable);
    }
}
